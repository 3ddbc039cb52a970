/*
 * Declares, through Dagger annotations, a tree of components for which Dagger builds the
 * implementations. SingletonC is the root and can create ActivityRetainedC and ServiceC;
 * ActivityRetainedC creates ActivityC and ViewModelC; ActivityC creates FragmentC and ViewC;
 * FragmentC creates ViewWithFragmentC. Each child's Builder is bound by a small module to Hilt's
 * generic builder interface, so Hilt's component managers can build children without knowing these
 * concrete types. Components expose injectors and entry points by implementing interfaces, and
 * callers reach them by casting a component to the interface they need.
 */
package com.meltavan.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.meltavan.app.presentation.BackupSettingsViewModel_HiltModules;
import com.meltavan.app.presentation.OnboardingViewModel_HiltModules;
import com.meltavan.app.presentation.P2PViewModel_HiltModules;
import com.meltavan.app.presentation.RestoreViewModel_HiltModules;
import com.meltavan.app.service.TorForegroundService_GeneratedInjector;
import com.meltavan.app.ui.screens.social.ManageGroupViewModel_HiltModules;
import com.meltavan.app.worker.OutboxFlushWorker_HiltModule;
import com.meltavan.core.di.HiltModule;
import com.meltavan.core.presentation.AuthViewModel_HiltModules;
import com.meltavan.core.presentation.ChatThreadViewModel_HiltModules;
import com.meltavan.core.presentation.ConversationListViewModel_HiltModules;
import com.meltavan.core.presentation.FriendViewModel_HiltModules;
import com.meltavan.core.presentation.HomeScreenViewModel_HiltModules;
import com.meltavan.core.presentation.LockViewModel_HiltModules;
import com.meltavan.core.presentation.MessagesScreenViewModel_HiltModules;
import com.meltavan.core.presentation.SecureFeedViewModel_HiltModules;
import com.meltavan.core.presentation.SecureKeyViewModel_HiltModules;
import com.meltavan.core.presentation.SecureMessageViewModel_HiltModules;
import com.meltavan.core.presentation.SecurityAlertViewModel_HiltModules;
import com.meltavan.core.presentation.SettingsViewModel_HiltModules;
import com.meltavan.core.presentation.SocialScreenViewModel_HiltModules;
import com.meltavan.core.presentation.UserProfileViewModel_HiltModules;
import com.meltavan.network.di.NetworkModule;
import com.meltavan.social.di.SocialModule;
import com.meltavan.social.presentation.SocialFeedViewModel_HiltModules;
import com.meltavan.social.worker.RssFeedRefreshWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Hilt component hierarchy of the application, with the builder modules that wire each
 * subcomponent to its parent.
 */
public final class MeltaVanApplication_HiltComponents {
  /**
   * Private constructor, so the outer class is only a namespace for the nested components and
   * modules.
   */
  private MeltaVanApplication_HiltComponents() {
  }

  @Component(
      modules = {
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ApplicationContextModule.class,
          HiltModule.class,
          NetworkModule.class,
          OutboxFlushWorker_HiltModule.class,
          RssFeedRefreshWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          SocialModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MeltaVanApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component that Hilt keeps across activity recreation. It installs SavedStateHandle support and
   * one KeyModule per view model; the same twenty view models appear in ViewModelC's BindsModule
   * list, so a view model added to one list must be added to the other. ActivityCBuilderModule and
   * ViewModelCBuilderModule make ActivityC and ViewModelC its children, and the entry points
   * expose the activity builder and the retained lifecycle.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      BackupSettingsViewModel_HiltModules.KeyModule.class,
      ChatThreadViewModel_HiltModules.KeyModule.class,
      ConversationListViewModel_HiltModules.KeyModule.class,
      FriendViewModel_HiltModules.KeyModule.class,
      HomeScreenViewModel_HiltModules.KeyModule.class,
      LockViewModel_HiltModules.KeyModule.class,
      ManageGroupViewModel_HiltModules.KeyModule.class,
      MessagesScreenViewModel_HiltModules.KeyModule.class,
      OnboardingViewModel_HiltModules.KeyModule.class,
      P2PViewModel_HiltModules.KeyModule.class,
      RestoreViewModel_HiltModules.KeyModule.class,
      SecureFeedViewModel_HiltModules.KeyModule.class,
      SecureKeyViewModel_HiltModules.KeyModule.class,
      SecureMessageViewModel_HiltModules.KeyModule.class,
      SecurityAlertViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      SocialFeedViewModel_HiltModules.KeyModule.class,
      SocialScreenViewModel_HiltModules.KeyModule.class,
      UserProfileViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which is how
    // Hilt obtains it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component, child of ActivityRetainedC. MainActivity is the only activity it can
   * inject, through MainActivity_GeneratedInjector. The default view model factory module and
   * entry points give activities the Hilt view model factory, and the builder modules make
   * FragmentC and ViewC its children.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component created for each view model. Each BindsModule contributes one view model to the
   * bindings that HiltViewModelFactory draws on through ViewModelFactoriesEntryPoint, and the view
   * model can use bindings from ActivityRetainedC and SingletonC because this is their descendant.
   */
  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      AuthViewModel_HiltModules.BindsModule.class,
      BackupSettingsViewModel_HiltModules.BindsModule.class,
      ChatThreadViewModel_HiltModules.BindsModule.class,
      ConversationListViewModel_HiltModules.BindsModule.class,
      FriendViewModel_HiltModules.BindsModule.class,
      HomeScreenViewModel_HiltModules.BindsModule.class,
      LockViewModel_HiltModules.BindsModule.class,
      ManageGroupViewModel_HiltModules.BindsModule.class,
      MessagesScreenViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      P2PViewModel_HiltModules.BindsModule.class,
      RestoreViewModel_HiltModules.BindsModule.class,
      SecureFeedViewModel_HiltModules.BindsModule.class,
      SecureKeyViewModel_HiltModules.BindsModule.class,
      SecureMessageViewModel_HiltModules.BindsModule.class,
      SecurityAlertViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      SocialFeedViewModel_HiltModules.BindsModule.class,
      SocialScreenViewModel_HiltModules.BindsModule.class,
      UserProfileViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-fragment component under ActivityC. It implements no fragment injector, so no fragment
   * gets member injection from it; it supplies the fragment view model factory entry point and
   * builds ViewWithFragmentC.
   */
  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class
  })
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component under ActivityC with no modules and no injectors, so it only inherits its
   * ancestors' bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View component under FragmentC with no modules or injectors, so it sees fragment, activity and
   * application bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service component directly under SingletonC, so it sees application bindings but none from
   * activities. TorForegroundService_GeneratedInjector is what lets TorForegroundService be
   * injected.
   */
  @Subcomponent
  public abstract static class ServiceC implements TorForegroundService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC its child.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ViewModelC its child.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC its child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC its child.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
