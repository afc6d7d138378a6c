package screen.common.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * Key exchange with the receiver: the receiver's RSA public key (stored Base64 as rsa_public_key)
 * encrypts a fresh AES key, stored Base64 as aes_key for sending back; shared files are then
 * served encrypted with that AES key.
 */
public class AesRsaKeyManager {

    public static AesRsaKeyManager instance;

    public Context context;
    public SecretKey aesKey;

    public AesRsaKeyManager(Context context) {
        this.context = context;
    }

    /**
     * The first call needs a context; later calls may pass null.
     */
    public static synchronized AesRsaKeyManager getInstance(Context context) {
        if (instance == null) {
            instance = new AesRsaKeyManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Makes a 128-bit AES key and stores it encrypted with the receiver's public key (RSA,
     * PKCS#1 padding), so SettingsManager.getAesKey gives the bytes to send.
     */
    public void generateAesKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        SecretKey key = generator.generateKey();
        SettingsManager settings = SettingsManager.getInstance(context);
        byte[] publicKeyBytes = Base64.getDecoder().decode(settings.getRsaPublicKey());
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        settings.putString("aes_key", Base64.getEncoder().encodeToString(cipher.doFinal(key.getEncoded())));
        aesKey = key;
    }

    /**
     * The file's bytes, encrypted on reading with the AES key (ECB, PKCS#5 padding).
     */
    public InputStream encryptFile(File file) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey);
        return new CipherInputStream(new FileInputStream(file), cipher);
    }
}
