/*
 * Lists the policy and help pages the settings screens can open. Each entry has a title string
 * resource and one or two URLs, and url picks one by the user's cruxIntegrated flag.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R

/**
 * cruxUrl defaults to url, so entries given only two arguments return the same address whatever
 * the flag.
 */
enum class Target(private val url: String, val titleStringRes: Int, private val cruxUrl: String = url) {
    SERVICE(
        PhaseConfig.ROCKET_POLICY_TERMS,
        R.string.terms_and_policies_service,
        "https://business-policy.company.example/SERVICE/?redirect=false"
    ),
    PRIVACY(PhaseConfig.ROCKET_POLICY_PRIVACY, R.string.terms_and_policies_privacy, "https://business.company.example/policy/privacy/"),
    OPERATION(
        PhaseConfig.ROCKET_POLICY_OPERATION,
        R.string.terms_and_policies_operation,
        "https://center.company.example/m/channel_policy"
    ),
    /**
     * Both URLs are the same constant here, so the flag makes no difference for this entry.
     */
    OPERATION_GUIDE(
        PhaseConfig.ROCKET_CRUX_OPERATION_GUIDE,
        R.string.terms_and_policies_operation_guide,
        PhaseConfig.ROCKET_CRUX_OPERATION_GUIDE
    ),
    ENTRUSTMENT(PhaseConfig.ROCKET_POLICY_ENTRUSTMENT, R.string.signup_terms_and_policies_desc_entrustment),
    ADDPFFRIEND(PhaseConfig.ROCKET_POLICY_ADD_PF_FRIEND, R.string.signup_terms_and_policies_desc_add_plusfriend),
    ABOUT_US("https://www.corp.example/main", R.string.terms_and_policies_about_us),
    QUESTION("https://cs.company.example/requests?locale=ko&service=247", R.string.customer_center_question),
    HELP("https://cs.company.example/helps?locale=ko&service=247", R.string.customer_center_help),
    LICENSE("https://cdn.company.example/osa/notice/96/1wFOzlc8RY/NOTICE.html", R.string.setting_license_info);

    /**
     * Only an explicit true selects cruxUrl; false and null both return url. For example,
     * ENTRUSTMENT.url(true) equals ENTRUSTMENT.url(false).
     */
    fun url(cruxIntegrated: Boolean?): String {
        return if (cruxIntegrated == true) cruxUrl else url
    }
}
