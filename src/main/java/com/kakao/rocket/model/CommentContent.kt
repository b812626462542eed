/*
 * Declares comment content as a PublishedPost subclass adding no members.
 */
package com.kakao.rocket.model

class CommentContent : PublishedPost()
