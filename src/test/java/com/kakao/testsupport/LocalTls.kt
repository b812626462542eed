package com.kakao.testsupport

import okhttp3.tls.HeldCertificate
import org.junit.runner.notification.RunListener
import java.io.File
import java.security.KeyStore

/**
 * Registered in the pom's surefire settings, so it runs before any test: the machine's key for localhost, as a
 * developer's machine holds one for a local server, given to the JVM's TLS settings (javax.net.ssl.*): the video
 * server stand-in answers https with it and every client trusts it, the video SDK's own HTTP client among them.
 */
class LocalTls : RunListener() {
    init {
        val held = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build()
        val password = "localhost"
        val file = File.createTempFile("local-tls", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("localhost", held.keyPair.private, password.toCharArray(), arrayOf(held.certificate))
            setCertificateEntry("localhost-trusted", held.certificate)
            file.outputStream().use { store(it, password.toCharArray()) }
        }
        for (kind in listOf("keyStore", "trustStore")) {
            System.setProperty("javax.net.ssl.$kind", file.path)
            System.setProperty("javax.net.ssl.${kind}Password", password)
            System.setProperty("javax.net.ssl.${kind}Type", "PKCS12")
        }
    }
}
