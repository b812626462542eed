/*
 * Defines the Room database holding the chat_log_search table and opens it once, lazily, through
 * SQLCipher's open-helper factory. The passphrase is an HMAC-SHA256 of the device's ANDROID_ID,
 * keyed by a key kept in AndroidKeyStore under a fixed alias. Because the key and the ID persist,
 * each launch derives the same 32 bytes.
 */
package com.kakao.rocket.db.search

import android.annotation.SuppressLint
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.kakao.rocket.application.GlobalApplication
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(
    entities = [ChatLogSearchEntity::class],
    version = CryptoDatabase.DATABASE_VERSION,
    exportSchema = false,
)
abstract class CryptoDatabase : RoomDatabase() {

	abstract fun chatLogSearchDao(): ChatLogSearchDao

    companion object {
        const val DATABASE_NAME = "crypto_database"

        /**
         * The property's default getter would be getInstance(), clashing on the JVM with the
         * public getInstance function, so it is renamed.
         */
        @get:JvmName("lazyInstance")
        private val instance: CryptoDatabase by lazy {
            val context = GlobalApplication.getInstance().applicationContext

            Room.databaseBuilder(
                context,
                CryptoDatabase::class.java,
                DATABASE_NAME,
            )
                .openHelperFactory(SupportOpenHelperFactory(getCryptoDBPassPhrase()))
                .build()
        }

        @JvmStatic
        fun getInstance(): CryptoDatabase = instance

        const val DATABASE_VERSION = 1

        const val PASSPHRASE_ALIAS = "crypto_db_passphrase_key"
        @SuppressLint("HardwareIds")
        private fun getCryptoDBPassPhrase(): ByteArray {
            val androidId = Settings.Secure.getString(GlobalApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The HMAC key is generated only when the alias is missing; later calls reuse the
            // stored key, so the passphrase stays stable.
            if (!keyStore.containsAlias(PASSPHRASE_ALIAS)) {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore")
                val keyGenSpec = KeyGenParameterSpec.Builder(
                    PASSPHRASE_ALIAS,
                    KeyProperties.PURPOSE_SIGN
                ).run {
                    build()
                }
                keyGenerator.init(keyGenSpec)
                keyGenerator.generateKey()
            }
            val mac = Mac.getInstance("HmacSHA256").apply {
                // Keystore entries created here have no password, hence null.
                init(keyStore.getKey(PASSPHRASE_ALIAS, null))
            }

            // toByteArray encodes the ID as UTF-8 before signing.
            return mac.doFinal(androidId.toByteArray())
        }
    }
}
