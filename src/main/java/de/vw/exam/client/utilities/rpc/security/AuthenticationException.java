/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package de.vw.exam.client.utilities.rpc.security;

public class AuthenticationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AuthenticationException( String message )
    {
        super( message );
    }
}
