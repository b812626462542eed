/*
 * Exposes platform services and app-wide objects to dependency injection, each derived from the
 * application context so no binding holds an Activity. None of the providers is scoped, so Dagger
 * calls the provider again for every injection site.
 */
package com.kakao.rocket.di

import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class AndroidModule {

    /** The application context for injection sites that ask for a plain Context. */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context

    @Provides
    fun provideAccountManager(@ApplicationContext context: Context): AccountManager = AccountManager.get(context)

    @Provides
    fun provideClassLoader(@ApplicationContext context: Context): ClassLoader = context.classLoader

    @Provides
    fun provideContentResolver(@ApplicationContext context: Context): ContentResolver = context.contentResolver

    @Provides
    fun provideDefaultSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The non-null cast throws if the system returns no service, failing injection instead of
     * handing out null.
     */
    @Provides
    fun provideClipboardManager(@ApplicationContext context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Provides
    fun provideNotificationManagerCompat(@ApplicationContext context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    @Provides
    fun provideApplicationInfo(@ApplicationContext context: Context): ApplicationInfo = context.applicationInfo

    @Provides
    fun provideInputMethodManager(@ApplicationContext context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Flags 0 asks for the package's basic info only; the !! turns a null result into an
     * exception.
     */
    @Provides
    fun providePackageInfo(@ApplicationContext context: Context): PackageInfo = try {
        context.packageManager.getPackageInfo(context.packageName, 0)!!
    } catch (e: PackageManager.NameNotFoundException) {
        // The checked NameNotFoundException is rethrown unchecked, so a missing own package aborts
        // graph construction.
        throw RuntimeException(e)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getSystemService(context: Context, serviceConstant: String): T {
        return context.getSystemService(serviceConstant) as T
    }
}
