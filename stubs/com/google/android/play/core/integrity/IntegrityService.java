// Stand-in for the device's integrity service (the Play Store's attestation service on a phone),
// which can't be had here. It answers a token computed from the app's package name and the nonce,
// and refuses an empty nonce, as the real service refuses a nonce that is too short.
package com.google.android.play.core.integrity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class IntegrityService {

    private IntegrityService() {
    }

    public static String requestToken(String packageName, String nonce) throws NoSuchAlgorithmException {
        if (nonce == null || nonce.isEmpty()) {
            throw new IllegalArgumentException("Nonce is too short");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((packageName + ":" + nonce).getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }
}
