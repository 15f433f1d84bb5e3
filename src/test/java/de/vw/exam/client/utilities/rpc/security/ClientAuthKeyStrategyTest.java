/*
 * Builds a PKCS12 keystore with keytool holding three EC keys that differ in key usage and
 * extended key usage. It checks that ClientAuthKeyStrategy picks the one alias with both
 * digitalSignature and clientAuth, and returns null once that alias is gone.
 */
package de.vw.exam.client.utilities.rpc.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.ssl.PrivateKeyDetails;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientAuthKeyStrategyTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void choosesTheKeyForClientAuthWithDigitalSignature() throws Exception
    {
        final File file = new File( folder.getRoot(), "keys.p12" );
        // Only client has both extensions; server lacks clientAuth and nosignature lacks
        // digitalSignature.
        addKey( file, "client", "KU=digitalSignature", "EKU=clientAuth" );
        addKey( file, "server", "KU=digitalSignature", "EKU=serverAuth" );
        addKey( file, "nosignature", "KU=keyEncipherment", "EKU=clientAuth" );
        final KeyStore keyStore = KeyStore.getInstance( "PKCS12" );
        try ( FileInputStream in = new FileInputStream( file ) )
        {
            keyStore.load( in, "changeit".toCharArray() );
        }
        final Map<String,PrivateKeyDetails> aliases = new HashMap<>();
        for ( final String alias : new String[] { "server", "client", "nosignature" } )
        {
            final X509Certificate cert = (X509Certificate) keyStore.getCertificate( alias );
            // The key type passed is the public key's algorithm, EC here, with a one-certificate
            // chain.
            aliases.put( alias, new PrivateKeyDetails( cert.getPublicKey().getAlgorithm(), new X509Certificate[] { cert } ) );
        }
        final ClientAuthKeyStrategy strategy = new ClientAuthKeyStrategy();
        assertEquals( "client", strategy.chooseAlias( aliases, null ) );
        aliases.remove( "client" );
        // Neither remaining key meets both conditions, so no alias is chosen.
        assertNull( strategy.chooseAlias( aliases, null ) );
    }

    private static void addKey( File file, String alias, String keyUsage, String extendedKeyUsage ) throws Exception
    {
        // Uses the keytool of the running Java installation; each call adds one key pair to the
        // same keystore file.
        final String keytool = System.getProperty( "java.home" ) + "/bin/keytool";
        final Process process = new ProcessBuilder( keytool, "-genkeypair", "-keyalg", "EC", "-alias", alias,
                "-dname", "CN=" + alias, "-ext", keyUsage, "-ext", extendedKeyUsage, "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "changeit" ).inheritIO().start();
        // A non-zero exit means the key was not written, so the test stops here.
        assertEquals( 0, process.waitFor() );
    }
}
