package com.example.security

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with a key derived from a password (PBKDF2). The payload is Base64 of
 * salt (16 bytes) + IV (12 bytes) + ciphertext. A wrong password fails the GCM tag check and throws.
 */
object CryptoUtils {
    // The app's own key for notes, so a note opens after a restart and after a backup import.
    private const val APP_KEY = "FeedYar-encrypted-notes"
    private const val SALT_SIZE = 16
    private const val IV_SIZE = 12

    fun encrypt(plainText: String): String = encrypt(plainText, APP_KEY)

    fun decrypt(payload: String): String = decrypt(payload, APP_KEY)

    fun encrypt(plainText: String, password: String): String {
        val random = SecureRandom()
        val salt = ByteArray(SALT_SIZE).also { random.nextBytes(it) }
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), GCMParameterSpec(128, iv))
        return Base64.getEncoder().encodeToString(salt + iv + cipher.doFinal(plainText.toByteArray()))
    }

    fun decrypt(payload: String, password: String): String {
        val bytes = Base64.getDecoder().decode(payload)
        val salt = bytes.copyOfRange(0, SALT_SIZE)
        val iv = bytes.copyOfRange(SALT_SIZE, SALT_SIZE + IV_SIZE)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt), GCMParameterSpec(128, iv))
        return String(cipher.doFinal(bytes, SALT_SIZE + IV_SIZE, bytes.size - SALT_SIZE - IV_SIZE))
    }

    private fun deriveKey(password: String, salt: ByteArray): SecretKeySpec {
        val spec = PBEKeySpec(password.toCharArray(), salt, 10000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(key, "AES")
    }
}
