/*
 * Builds the app-wide SQLite stack as singletons: a SqlBrite instance logging through Logger, an
 * open helper for plus_friend.db, and a BriteDatabase wrapping that helper. It also builds one
 * controller per table area on that database and gathers them into a DbManager. Dagger resolves
 * the chain in dependency order, so each controller and the manager receive the one BriteDatabase
 * instance.
 */
package com.kakao.rocket.di

import android.app.Application

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.kakao.rocket.db.plusfriend.AuthorDbController
import com.kakao.rocket.db.plusfriend.ChatDbController
import com.kakao.rocket.db.plusfriend.ChatLogDbController
import com.kakao.rocket.db.plusfriend.DbManager
import com.kakao.rocket.db.plusfriend.DbOpenHelper
import com.kakao.rocket.db.plusfriend.SendingChatLogDbController
import com.kakao.rocket.db.plusfriend.UserDbController
import com.kakao.rocket.log.Logger
import com.kakao.rocket.preference.AccountPreference
import com.squareup.sqlbrite3.BriteDatabase
import com.squareup.sqlbrite3.SqlBrite

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class DbModule {
    @Singleton
    @Provides
    fun provideSqlBrite(): SqlBrite {
        // Each message SqlBrite logs is forwarded to Logger.d; nothing is printed until logging is
        // enabled on the database below.
        return SqlBrite.Builder().logger { Logger.d(it) }.build()
    }

    @Singleton
    @Provides
    fun provideOpenHelper(application: Application, sqlBrite: SqlBrite): SupportSQLiteOpenHelper {
        // Schema creation and upgrades go through the DbOpenHelper callback, and the name picks
        // the database file the framework helper opens for the application.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(application)
                .name("plus_friend.db")
                .callback(DbOpenHelper())
                .build())
    }

    @Singleton
    @Provides
    fun provideDatabase(sqlBrite: SqlBrite, helper: SupportSQLiteOpenHelper): BriteDatabase {
        // Query notifications from the wrapped database are delivered on the io scheduler, and
        // setLoggingEnabled turns on the SqlBrite logger built above.
        return sqlBrite.wrapDatabaseHelper(helper, Schedulers.io()).apply {
            setLoggingEnabled(true)
        }
    }

    @Singleton
    @Provides
    fun provideDbManager(
            db: BriteDatabase,
            chatLogDbController: ChatLogDbController,
            chatDbController: ChatDbController,
            authorDbController: AuthorDbController,
            sendingChatLogDbController: SendingChatLogDbController,
            userDbController: UserDbController): DbManager {
        // The manager gets the same singleton BriteDatabase the controllers hold, so it and all
        // five controllers work on one database object.
        return DbManager(
                db,
                chatLogDbController,
                chatDbController,
                authorDbController,
                sendingChatLogDbController,
                userDbController)
    }

    @Singleton
    @Provides
    fun provideChatLogDbController(db: BriteDatabase): ChatLogDbController {
        return ChatLogDbController(db)
    }

    @Singleton
    @Provides
    fun provideChatDbController(db: BriteDatabase): ChatDbController {
        return ChatDbController(db)
    }

    @Singleton
    @Provides
    fun provideAuthorDbController(db: BriteDatabase): AuthorDbController {
        return AuthorDbController(db)
    }

    @Singleton
    @Provides
    fun provideSendingChatLogDbController(
            db: BriteDatabase,
            accountPreference: AccountPreference): SendingChatLogDbController {
        // Unlike the other controllers, this one also depends on AccountPreference.
        return SendingChatLogDbController(db, accountPreference)
    }

    @Singleton
    @Provides
    fun provideUserDbController(db: BriteDatabase): UserDbController {
        return UserDbController(db)
    }
}
