/*
 * Plain request body that carries a code, an SMS code and a mobile number, all set once through
 * the constructor into public fields.
 */
package com.seldanex.kangeqiu.net.request;

public class BindMobileReq {

    public String code;
    public String smsCode;
    public String mobile;

    public BindMobileReq(String _code, String _smsCode, String _mobile) {
        code = _code;
        smsCode = _smsCode;
        mobile = _mobile;
    }
}
