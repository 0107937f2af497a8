/*
 * Checks a 17-character code whose ninth character is a check digit. The static tables map each
 * allowed character to a value and each position except 9 to a weight. isValidIdCard sums value
 * times weight over the other 16 positions and accepts the code when the sum mod 11 equals the
 * check digit, with x counting as 10.
 */
package com.zenvirix.jiaotadian.util;

import java.util.HashMap;
import java.util.Map;

public class IdCardValidator {

    /**
     * Letters i and o have no entry, so any code containing them fails.
     */
    public static Map<Character, Integer> charValues;//字符对应的数值
    public static Map<Integer, Integer> weights;//weight 权值

    static {
        charValues = new HashMap<Character, Integer>();
        for (int i = 0; i < 10; i++) {
            charValues.put(String.valueOf(i).charAt(0), i);
        }
        charValues.put('a', 1);
        charValues.put('b', 2);
        charValues.put('c', 3);
        charValues.put('d', 4);
        charValues.put('e', 5);
        charValues.put('f', 6);
        charValues.put('g', 7);
        charValues.put('h', 8);
        charValues.put('j', 1);
        charValues.put('k', 2);
        charValues.put('l', 3);
        charValues.put('m', 4);
        charValues.put('n', 5);
        charValues.put('p', 7);
        charValues.put('q', 8);
        charValues.put('r', 9);
        charValues.put('s', 2);
        charValues.put('t', 3);
        charValues.put('u', 4);
        charValues.put('v', 5);
        charValues.put('w', 6);
        charValues.put('x', 7);
        charValues.put('y', 8);
        charValues.put('z', 9);

        weights = new HashMap<Integer, Integer>();
        weights.put(1, 8);
        weights.put(2, 7);
        weights.put(3, 6);
        weights.put(4, 5);
        weights.put(5, 4);
        weights.put(6, 3);
        weights.put(7, 2);
        weights.put(8, 10);
        weights.put(10, 9);
        weights.put(11, 8);
        weights.put(12, 7);
        weights.put(13, 6);
        weights.put(14, 5);
        weights.put(15, 4);
        weights.put(16, 3);
        weights.put(17, 2);
    }

    /**
     * 17位编码校验（第9位为校验位）
     */
    public static boolean isValidIdCard(String idCard) {
        boolean result = false;

        if (idCard == null) {
            return false;
        }

        // Length is measured after trimming, and lowercasing lets uppercase letters and X match
        // the table.
        if (idCard.trim().length() == 17) {
            idCard = idCard.trim().toLowerCase();
            char[] c = idCard.toCharArray();
            // A check character outside 0-9 and x, for example a, fails here even though a has a
            // value in charValues.
            if ("0123456789x".contains(idCard.subSequence(8, 9))) {
                int validateNum;
                if (idCard.subSequence(8, 9).toString().equals("x")) {
                    validateNum = 10;
                } else {
                    validateNum = Integer.valueOf(idCard.subSequence(8, 9).toString());
                }

                int count = 0;
                int index;
                Integer weight;
                Integer value;
                for (int i = 1; i < c.length + 1; i++) {
                    if (!charValues.containsKey(c[i - 1])) {
                        return false;
                    }

                    // weights has no key 9; without this skip, get(9) would return null and
                    // unboxing it would throw.
                    if (9 == i) {
                        continue;
                    }

                    index = i;
                    weight = weights.get(index);
                    value = charValues.get(c[i - 1]);

                    count += value * weight;
                }

                // Seventeen 1s pass: the weights other than position 9 add to 89, 89 mod 11 is 1,
                // and the check digit is 1.
                if (validateNum == (count % 11)) {
                    result = true;
                }
            }
        }

        return result;
    }

}
