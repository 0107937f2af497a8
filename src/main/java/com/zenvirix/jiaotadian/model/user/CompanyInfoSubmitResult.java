/*
 * Wraps a company info submission response; all its behavior comes from BaseResponse2.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CompanyInfoSubmitResult extends BaseResponse2 {
    public CompanyInfoSubmitResult(String result) {
        super(result);
    }
}
