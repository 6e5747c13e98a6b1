/*
 * Decides whether a TLS peer certificate covers the requested host, as a
 * javax.net.ssl.HostnameVerifier. verify takes the first peer certificate and passes it to
 * verifyCertificate. For a host that looks like an address, verifyCertificate compares it with the
 * type-7 alternative names, ignoring case; for any other host it matches the type-2 names,
 * allowing a single-label wildcard. getSubjectAltNames extracts the names for both paths, and the
 * subject common name is never consulted.
 */
package com.lanlalin.blockmaneditor.web;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class HostnameMatcher implements HostnameVerifier {

    private static final Pattern IP_ADDRESS_PATTERN =
            Pattern.compile("("
                    + "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)" + ")");

    HostnameMatcher() {}

    /**
     * Returns an empty list when the certificate has no alternative names or they cannot be
     * parsed. Entries with fewer than two elements, a null type or a null value are skipped.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        final Collection<List<?>> subjectAltNames;
        try {
            subjectAltNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
        if (subjectAltNames == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (List<?> subjectAltName : subjectAltNames) {
            if (subjectAltName == null || subjectAltName.size() < 2) {
                continue;
            }
            Integer altNameType = (Integer) subjectAltName.get(0);
            if (altNameType == null) {
                continue;
            }
            if (altNameType == type) {
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
        }
        return result;
    }

    public static boolean isIpAddress(String host) {
        return IP_ADDRESS_PATTERN.matcher(host).matches();
    }

    /**
     * The host is lowercased here because matchesWildcardHost lowercases only the certificate
     * pattern, not the hostname.
     */
    private boolean matchesDnsName(String match, X509Certificate cert) {
        String matchLower = match.toLowerCase(Locale.US);
        // 2: dNSName
        for (String altName : getSubjectAltNames(cert, 2)) {
            if (matchesWildcardHost(matchLower, altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesIpAddress(String ipAddress, X509Certificate cert) {
        // 7: iPAddress
        List<String> altNames = getSubjectAltNames(cert, 7);
        for (int i = 0, size = altNames.size(); i < size; i++) {
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate certificate) {
        return (isIpAddress(host) ? matchesIpAddress(host, certificate) : matchesDnsName(host, certificate));
    }

    /**
     * Both arguments must be non-empty, must not start with a dot and must not end with two dots;
     * otherwise the result is false.
     */
    public boolean matchesWildcardHost(String hostname, String match) {
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".")
                || hostname.endsWith("..")) {
            // Invalid domain name
            return false;
        }
        if (match == null || match.length() == 0 || match.startsWith(".") || match.endsWith("..")) {
            // Invalid pattern/domain name
            return false;
        }
        // Both sides get a trailing dot, so "host.com" and the absolute form "host.com." compare
        // equal.
        hostname = hostname.endsWith(".") ? hostname : hostname + '.';

        match = match.endsWith(".") ? match : match + '.';
        match = match.toLowerCase(Locale.US);

        if (!match.contains("*")) {
            return hostname.equals(match);
        }

        // Only a single leading "*." wildcard is accepted; patterns such as "a*.b.com" or
        // "*.*.com" are rejected.
        if (!match.startsWith("*.") || match.indexOf('*', 1) != -1) {
            return false;
        }

        if (hostname.length() < match.length()) {
            return false;
        }
        // A bare "*" has become "*." at this point, and it must not match every host.
        if ("*.".equals(match)) {
            return false;
        }

        String matchSuffix = match.substring(1);
        if (!hostname.endsWith(matchSuffix)) {
            return false;
        }

        final int suffixStartIndexInHostname = hostname.length() - matchSuffix.length();

        if (suffixStartIndexInHostname <= 0) {
            return true;
        }

        // Example: "a.example.com" against "*.example.com" gives suffix ".example.com." starting
        // at index 1 with no dot before it, so true. "b.a.example.com" has a dot at index 1 before
        // the suffix, so false. "example.com" is shorter than the pattern, so it was already
        // rejected.
        final int prefixSuffixSeparator = hostname.lastIndexOf('.',  suffixStartIndexInHostname - 1);

        if (prefixSuffixSeparator == -1) {
            return true;
        }

        return false;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        try {
            // Index 0 is the peer's own certificate in JSSE chain order.
            // SSLPeerUnverifiedException extends SSLException, so an unauthenticated session
            // yields false.
            return verifyCertificate(s, (X509Certificate) sslSession.getPeerCertificates()[0]);
        }catch (SSLException e){
            return false;

        }
    }
}
