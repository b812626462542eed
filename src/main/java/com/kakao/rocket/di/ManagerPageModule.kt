package com.kakao.rocket.di

import dagger.Module

/**
 * The injector's module named in the binding module. It holds no bindings: what the screen
 * injects comes from the application graph.
 */
@Module
abstract class ManagerPageModule
