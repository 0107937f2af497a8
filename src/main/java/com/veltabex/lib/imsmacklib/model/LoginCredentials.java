/*
 * Stores a username, password and token used for logging in. All three start null and are filled
 * through setters, and reading goes through getPassword and getToken.
 */
package com.veltabex.lib.imsmacklib.model;

/**
 * 保存XMPP登录用的账号密码
 */

public class LoginCredentials
{

    private String username;
    private String password;
    private String token;

    public String getToken()
    {
        return token;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getPassword()
    {
        return password;
    }
}
