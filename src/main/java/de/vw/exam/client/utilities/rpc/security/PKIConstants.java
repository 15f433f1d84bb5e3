/*
 * Keystore, provider and certificate-usage constants; the private constructor blocks
 * instantiation.
 */
package de.vw.exam.client.utilities.rpc.security;

public class PKIConstants {
    public static final String WINDOWS_PRIVATE_TYPE = "Windows-MY";
    public static final String WINDOWS_PUBLIC_TYPE = "Windows-ROOT";
    public static final String MSCAPI_PROVIDER = "SunMSCAPI";
    /**
     * Index into the array from X509Certificate.getKeyUsage, where position 0 is the
     * digitalSignature bit.
     */
    public static final int DIGITAL_SIGNATURE_BIT = 0;
    /**
     * Extended key usage OID, matched against the strings returned by getExtendedKeyUsage.
     */
    public static final String CLIENT_AUTH_USAGE = "1.3.6.1.5.5.7.3.2";
    public static final String SMARTCARD_LOGON_USAGE = "1.3.6.1.4.1.311.20.2.2";
    
    
    private PKIConstants()
    {
        
    }
}
