package com.kakao.rocket.core.optic

/**
 * A focus on one part A of an immutable S: get reads it, set gives a copy of S with it replaced.
 */
class Lens<S, A>(
    val get: (S) -> A,
    val set: (S, A) -> S
)

/**
 * A copy of source whose focused part is transform applied to the current one.
 */
fun <S, A> Lens<S, A>.update(source: S, transform: (A) -> A): S = set(source, transform(get(source)))

/**
 * This lens followed by other, whose focus may be absent (null): reading gives other's part of
 * this lens's part, writing puts it back through both.
 */
fun <S, A, B> Lens<S, A>.nullableCompose(other: Lens<A, B?>): Lens<S, B?> = Lens(
    get = { source -> other.get(get(source)) },
    set = { source, value -> set(source, other.set(get(source), value)) }
)
