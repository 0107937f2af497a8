/*
 * A BaseResponse2 subclass marked Serializable, built only from a result string.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.io.Serializable;

public class SerializableBase extends BaseResponse2 implements Serializable {
    public SerializableBase(String result) {
        super(result);
    }
}
