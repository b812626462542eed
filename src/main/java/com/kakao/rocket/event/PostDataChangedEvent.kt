/*
 * Event describing a change to a post: the action (Type), which kind of post it is (Kind), an
 * untyped payload, an optional source string and an optional failure text that defaults to null.
 * @JvmField exposes each property to Java as a plain field.
 */
package com.kakao.rocket.event

class PostDataChangedEvent(@JvmField val data: Any, @JvmField val type: Type, @JvmField val kind: Kind, @JvmField val from: String?, @JvmField val failMessage : String? = null) {

    enum class Type {
        post_updated,
        post_removed,
        post_writed,
        post_publshed,
        post_publication_requested,
        post_edit_requested,
        post_delete_requested,
        count_up,
        count_down,
        post_pinned,
        post_unpinned,
        post_type_changed,
        post_upload_fail,
        post_upload_fail_for_service_failure
    }

    enum class Kind {
        Published, Draft, Scheduled
    }
}
