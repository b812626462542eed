/*
 * Empty marker interface extended by both the interactive parent and child contracts.
 */
package com.kakao.rocket.bubble.plusleverage.model.content.interactive

interface Interactive {
}
