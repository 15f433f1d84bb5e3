/*
 * Defines login, logout and login-state checks for an authenticator that also filters outgoing
 * JAX-RS client requests.
 */
package de.vw.exam.client.utilities.rpc.security;

import javax.ws.rs.client.ClientRequestFilter;

public interface IRestApiAuthenticator extends ClientRequestFilter
{
    int login() throws AuthenticationException;

    void logout() throws AuthenticationException;

    boolean isLoggedIn();

}
