package com.kakao.tiara.ab

/**
 * Datafiles in the CDN's format, built for the tests.
 */
object Datafiles {
    fun experiment(
        key: String = "exp",
        idType: String = "uuid",
        status: String = "running",
        winner: String = "",
        winnerType: String = "",
        whitelist: String = "{}",
        bucketGroups: String = (0..99).joinToString(","),
        deployPercent: Int = 100,
        variationsOn: Boolean = true,
        targets: String = "[]",
    ) = """
        {"id": "e-$key", "key": "$key", "id_type": "$idType", "status": "$status", "winner": "$winner",
         "winner_type": "$winnerType", "whitelist": $whitelist,
         "traffic_allocation": {"bucket_groups": [$bucketGroups], "variation_order": ["a", "b"],
                                "allocation_percent": 100, "deploy_percent": $deployPercent},
         "variations": [{"id": "1", "key": "a", "is_on": $variationsOn, "properties": {"color": "red"}},
                        {"id": "2", "key": "b", "is_on": $variationsOn, "properties": {}}],
         "targets": $targets}
    """

    fun datafile(vararg experiments: String, revision: String = "1") = """
        {"id": "df", "service_id": "svc", "version": "2", "revision": "$revision",
         "updated_at": "2024-01-02T03:04:05Z", "experiments": [${experiments.joinToString(",")}]}
    """
}
