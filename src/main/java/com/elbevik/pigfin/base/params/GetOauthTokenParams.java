/*
 * Field names go out unchanged as form keys, underscores included, and only fields that are set
 * are sent.
 */
package com.elbevik.pigfin.base.params;

/** The OAuth token request's form (password grant). */
public class GetOauthTokenParams {
    public String client_id;
    public String client_secret;
    public String grant_type;
    public String scope;
    public String username;
    public String password;
}
