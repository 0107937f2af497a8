/*
 * Control message carrying a numeric type, the account it concerns, and a text body that encodes
 * both.
 */
package com.zenvirix.modules.smack.model;

public class SmackMessage {
    private String body;
    private int type;
    private String sender;
    public void setType(int i) {
        this.type = i;
    }

    public static SmackMessage create(int ctrlType, String toAccount) {
        SmackMessage smackMessage = new SmackMessage();

        smackMessage.setType(ctrlType);
        smackMessage.setSender(toAccount);

        // The body joins type and account around a fixed separator, e.g. create(3, "acc") yields
        // "3#@6SMACK9@#acc", so a receiver can split it back into its two parts.
        smackMessage.setBody(ctrlType + "#@6SMACK9@#" + toAccount);
        return smackMessage;
    }

    public void setSender(String toAccount) {
        this.sender = toAccount;
    }

    public void setBody(String s) {
        this.body = s;
    }
}
