@file:JvmName("BizSpaceAssetLogTypeKt")

package com.kakao.rocket.tracker

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.ui.bizspace.BizSpaceRoleType
import com.kakao.rocket.ui.bizspace.toRoleType
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType

/**
 * The combined case must come first, or "channel" would hide it. Neither asset gives null: (false,
 * false) -> null.
 */
private fun assetLogType(hasChannel: Boolean, hasStore: Boolean): String? = when {
    hasChannel && hasStore -> "channel+store"
    hasChannel             -> "channel"
    hasStore               -> "store"
    else                   -> null
}

/** 현재 자산 유형 문자열 (로그용) */
fun bizSpaceAssetType(): String? = assetLogType(BizSpaceManager.hasChannel(), BizSpaceManager.hasCompletedStore())

/** 생성 진입 케이스 (로그용, 해당 없으면 null) */
fun creationEntryCase(): String? = when {
    // Any channel returns null before the store or cold checks.
    BizSpaceManager.hasChannel()        -> null
    BizSpaceManager.hasCompletedStore() -> "STORE_ONLY"
    // Cold when flagged cold-start or nothing is selected.
    BizSpaceManager.isColdStartHome ||
    BizSpaceManager.selectedAssets().isEmpty() -> "COLD"     // 콜드스타트
    else -> null
}

/** 선택된 스토어의 마스터 여부 (로그용) */
fun isStoreMasterForLog(): Boolean =
    BizSpaceManager.selectedAssets()
        .firstOrNull { it.type == BizSpaceAssetType.MYSTORE && it.status != "PENDING" }
        ?.roles?.toRoleType() == BizSpaceRoleType.MASTER

/** 현재 선택된 스토어 id (로그용) */
fun logStoreId(): String? =
    BizSpaceManager.selectedAssets()
        .firstOrNull { it.type == BizSpaceAssetType.MYSTORE && it.status != "PENDING" }
        ?.id
        ?.takeIf { it.isNotBlank() }

/** 전달된 서비스 코드 기준 자산 유형 (로그용) */
fun onboardingLogType(serviceCodes: List<String>): String? =
    assetLogType("TALK_CHANNEL" in serviceCodes, "MYSTORE" in serviceCodes)
