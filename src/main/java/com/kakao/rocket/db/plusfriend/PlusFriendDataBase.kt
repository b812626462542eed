/*
 * Room database that hands out the profile, chat room, chat log, user, author and sending-log DAOs
 * through a single process-wide instance. getInstance builds it on the first call from the
 * application context and registers every migration in PlusFriendMigrations, so older database
 * files are upgraded through those migrations.
 */
package com.kakao.rocket.db.plusfriend

import androidx.room.Room
import androidx.room.RoomDatabase

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.db.plusfriend.dao.AuthorDao
import com.kakao.rocket.db.plusfriend.dao.ChatLogDao
import com.kakao.rocket.db.plusfriend.dao.ChatRoomDao
import com.kakao.rocket.db.plusfriend.dao.ProfileDao
import com.kakao.rocket.db.plusfriend.dao.SendingChatLogDao
import com.kakao.rocket.db.plusfriend.dao.UserDao
import com.kakao.rocket.db.plusfriend.migration.PlusFriendMigrations

abstract class PlusFriendDataBase : RoomDatabase() {
	abstract fun profileDao(): ProfileDao

	abstract fun chatRoomDao(): ChatRoomDao

	abstract fun chatLogDao(): ChatLogDao

	abstract fun userDao(): UserDao

	abstract fun authorDao(): AuthorDao

	abstract fun sendingChatLogDao(): SendingChatLogDao

	companion object {
		/**
		 * The lazy delegate is synchronized by default, so callers that race on the first access
		 * still share one build.
		 */
		private val instanceDelegate = lazy { buildDatabase() }

		@JvmStatic
		fun getInstance(): PlusFriendDataBase = instanceDelegate.value

		@JvmStatic
		private fun buildDatabase(): PlusFriendDataBase =
			Room
				.databaseBuilder(
					GlobalApplication.getInstance().applicationContext,
					PlusFriendDataBase::class.java,
					DATABASE_NAME
				).addMigrations(*PlusFriendMigrations.migrationList)
				.build()

		/**
		 * Changing this file name would make Room open a new, empty database file instead of the
		 * existing one.
		 */
		const val DATABASE_NAME = "plus_friend.db"

		const val DATABASE_VERSION = 13
	}
}
