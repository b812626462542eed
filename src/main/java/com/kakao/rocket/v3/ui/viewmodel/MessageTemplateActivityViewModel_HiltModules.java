package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class MessageTemplateActivityViewModel_HiltModules {
  private MessageTemplateActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body: the MessageTemplateActivityViewModel argument is handed out
     * as a ViewModel.
     */
    @Binds
    public abstract ViewModel binds(MessageTemplateActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; no other value is ever produced.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
