package com.kakao.rocket.db

import android.content.ContentResolver
import android.provider.Settings
import org.junit.runner.notification.RunListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSettings
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stands in for the device's "AndroidKeyStore" provider, which a JVM under Robolectric lacks: secret keys made by
 * KeyGenerator from a KeyGenParameterSpec are kept in memory under their alias and read back through KeyStore.
 * Registered for the whole test JVM by its [Listener] (the pom's surefire settings), outside Robolectric's sandboxes.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "device key store, in memory") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Aes::class.java.name)
        put("KeyGenerator.HmacSHA256", HmacSha256::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    /** The spec is the sandbox's own KeyGenParameterSpec, a class this provider's loader does not share: read by name. */
    open class Generator(private val algorithm: String, private val defaultBits: Int) : KeyGeneratorSpi() {
        private var spec: AlgorithmParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            fun read(getter: String) = spec.javaClass.getMethod(getter).invoke(spec)
            val bits = (read("getKeySize") as Int).takeIf { it > 0 } ?: defaultBits
            return SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, algorithm)
                .also { keys[read("getKeystoreAlias") as String] = it }
        }
    }

    class Aes : Generator("AES", 256)
    class HmacSha256 : Generator("HmacSHA256", 256)

    /** Runs once, before any test: adds the provider to the JVM's security providers, which every sandbox's calls ask. */
    class Listener : RunListener() {
        init {
            Security.addProvider(AndroidKeyStoreStandIn())
        }
    }

    companion object {
        private val keys = ConcurrentHashMap<String, SecretKey>()
    }
}

/**
 * The device's id for every test (robolectric.properties), which Robolectric's settings lack: with the key store's key,
 * the search index takes its passphrase from it.
 */
@Implements(Settings.Secure::class)
class DeviceAndroidId : ShadowSettings.ShadowSecure() {
    companion object {
        @JvmStatic @Implementation(methodName = "getString")
        fun getStringOrDeviceId(cr: ContentResolver, name: String): String? =
            ShadowSettings.ShadowSecure.getString(cr, name) ?: "0123456789abcdef".takeIf { name == Settings.Secure.ANDROID_ID }
    }
}
