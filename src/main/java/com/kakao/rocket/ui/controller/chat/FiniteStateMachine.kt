/*
 * A finite state machine whose transitions and optional actions are both keyed by a (state, event)
 * pair. The companion build runs a DSL block on a private Builder, which records transitions,
 * rejects duplicates and checks the initial state before creating the machine. makeTransition
 * moves currentState along the table, runs the pair's action, then notifies onStateChangeListener;
 * jumpToState and reset change state without either.
 */
package com.kakao.rocket.ui.controller.chat

class FiniteStateMachine<S : Any, E : Any> private constructor(
    private val transitionTable: Map<Pair<S, E>, S>,
    private val actionTable: Map<Pair<S, E>, () -> Unit>,
    private val initialState: S
) {

    private class Builder<S : Any, E : Any>: BuilderDsl<S, E> {
        private val transitionTable = mutableMapOf<Pair<S, E>, S>()
        private val actionTable = mutableMapOf<Pair<S, E>, () -> Unit>()

        override fun transition(from: S, on: E, to: S) {
            addTransition(from, to, on)
        }

        override fun transition(from: S, on: E, to: S, action: () -> Unit) {
            addTransition(from, to, on)
                .let { addTransitionAction(it, action) }
        }

        /**
         * put returns the previous value, so a non-null result means the from/on pair was already
         * defined and building fails. The returned pair lets an action be stored under the same
         * key.
         */
        private fun addTransition(from: S, to: S, on: E): Pair<S, E> {
            return (from to on)
                .apply {
                    transitionTable
                        .put(this, to)
                        ?.let { oldValue ->
                            throw IllegalStateException("Duplicated transition: $from on $on (old=$oldValue, new=$to)")
                        }
                }
        }

        private fun addTransitionAction(transition: Pair<S, E>, action: () -> Unit) {
            actionTable.put(transition, action)
                ?.let {
                    throw IllegalStateException("Duplicated action: ${transition.first} on ${transition.second}")
                }
        }

        fun build(initialState: S): FiniteStateMachine<S, E> {
            // The initial state must be a source or target of some transition; with no transitions
            // at all this always throws.
            if (!contains(transitionTable, initialState)) {
                throw IllegalStateException("Invalid initial state: $initialState - not defined transition")
            }

            return FiniteStateMachine(
                transitionTable = transitionTable,
                actionTable = actionTable,
                initialState = initialState
            )
        }
    }

    interface BuilderDsl<S, E> {
        fun transition(from: S, on: E, to: S)
        fun transition(from: S, on: E, to: S, action: () -> Unit)
    }

    var onStateChangeListener: ((from: S, to: S) -> Unit)? = null

    var currentState: S = initialState
        private set

    /**
     * Accepts any state that appears in the table, skipping actions and the listener; an unknown
     * state returns false and leaves currentState as it was.
     */
    internal fun jumpToState(state: S): Boolean {
        if (contains(transitionTable, state)) {
            currentState = state
            return true
        }
        return false
    }

    fun makeTransition(event: E): Boolean {
        val fromState = currentState
        val transition = fromState to event

        // With Idle on Start to Running, Start from Idle moves to Running and returns true, but a
        // second Start from Running finds no entry and returns false.
        val toState = transitionTable[transition]
            ?: return false

        // State is set before the action and listener run, so both see the new currentState.
        this.currentState = toState

        actionTable[transition]?.invoke()
        onStateChangeListener?.invoke(fromState, toState)

        return true
    }

    /**
     * Neither the listener nor any action is invoked.
     */
    fun reset() {
        currentState = initialState
    }

    companion object {
        // true if the state appears as a source or a target of any transition
        private fun <S, E> contains(
            map: Map<Pair<S, E>, S>,
            state: S
        ): Boolean {
            map.entries
                .ifEmpty { return false }
                .forEach { (k, v) ->
                    if (state == k.first || state == v)
                        return true
                }
            return false
        }

        fun <S : Any, E : Any> build(
            initialState: S,
            init: BuilderDsl<S, E>.() -> Unit
        ): FiniteStateMachine<S, E> {
            return Builder<S, E>()
                .apply(init)
                .build(initialState)
        }
    }
}
