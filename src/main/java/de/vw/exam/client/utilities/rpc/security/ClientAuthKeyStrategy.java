package de.vw.exam.client.utilities.rpc.security;

import java.net.Socket;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.ssl.PrivateKeyDetails;
import org.apache.http.ssl.PrivateKeyStrategy;

/**
 * Picks the client certificate alias offered during a TLS handshake; the socket is not consulted.
 */
public class ClientAuthKeyStrategy implements PrivateKeyStrategy
{
    @Override
    public String chooseAlias( Map<String,PrivateKeyDetails> aliases, Socket socket )
    {
        final Map<String,PrivateKeyDetails> certificates = getSuitableCertificates( aliases );
        return chooseAlias( certificates );
    }

    protected String chooseAlias( Map<String,PrivateKeyDetails> certificates )
    {
        // now just take the first certificate that we can find
        if ( !certificates.isEmpty() )
        {
            // HashMap iteration order is unspecified, so with several suitable aliases the chosen
            // one is not fixed.
            return certificates.keySet().iterator().next();
        }

        // Null means no suitable key was found, so no client certificate is chosen.
        return null;
    }

    protected Map<String,PrivateKeyDetails> getSuitableCertificates( Map<String,PrivateKeyDetails> aliases )
    {
        final Map<String,PrivateKeyDetails> certificates = new HashMap<>();

        // build a list of suitable certificates
        for ( final String alias : aliases.keySet() )
        {
            final PrivateKeyDetails detail = aliases.get( alias );
            final X509Certificate[] certChain = detail.getCertChain();

            // Aliases without a certificate chain are skipped.
            if ( certChain != null && certChain.length > 0 )
            {
                // we use the key of the user certificate
                final X509Certificate userCert = certChain[0];
                if ( isSuitableForClientAuth( userCert ) )
                {
                    certificates.put( alias, detail );
                }
            }
        }
        return certificates;
    }

    /**
     * Checks that the certificate allows digital signatures and carries the
     * client authentication extended key usage.
     */
    protected boolean isSuitableForClientAuth( X509Certificate cert )
    {
        // check key usage
        final boolean[] keyUsage = cert.getKeyUsage();
        // A missing or empty key usage array places no restriction; only an explicit false digital
        // signature bit rejects.
        if ( keyUsage != null && keyUsage.length > 0 && !keyUsage[ PKIConstants.DIGITAL_SIGNATURE_BIT] )
        {
            return false;
        }
        try
        {
            final List<String> extKeyUsage = cert.getExtendedKeyUsage();
            // Unlike key usage, a missing extended key usage rejects the certificate.
            if ( extKeyUsage != null && extKeyUsage.contains( PKIConstants.CLIENT_AUTH_USAGE ))
            {
                return true;
            }
            return false;
        }
        catch ( CertificateParsingException e )
        {
            // to be safe we do not use this certificate
            return false;
        }
    }
}
