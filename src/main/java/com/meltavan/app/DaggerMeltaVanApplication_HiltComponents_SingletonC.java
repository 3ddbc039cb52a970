/*
 * Assembles the application's object graph and hands out shared instances to activities,
 * fragments, views, view models, services and background workers. Startup goes through builder(),
 * then applicationContextModule(...), then build(), which creates SingletonCImpl; its initialize()
 * wires one lazy provider per shared object, and nothing is constructed until a provider's get()
 * runs. Child components (retained activity, activity, fragment, view, view model, service) are
 * made by builders that take the parent implementations, so every child reads the same singleton
 * providers instead of copying them. Inside each component, a SwitchingProvider turns an integer
 * id into one constructor or module call through a switch, so provider fields and case numbers
 * must stay in step. View models are looked up by class-name string, and workers are created
 * through assisted factories gathered into a HiltWorkerFactory.
 */
package com.meltavan.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.meltavan.app.nearby.BleAdvertiser;
import com.meltavan.app.nearby.BleScanner;
import com.meltavan.app.nearby.WifiDirectDiscovery;
import com.meltavan.app.nearby.WifiDirectTransport;
import com.meltavan.app.outbox.OutboxProcessor;
import com.meltavan.app.presentation.BackupSettingsViewModel;
import com.meltavan.app.presentation.BackupSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.app.presentation.OnboardingViewModel;
import com.meltavan.app.presentation.OnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.app.presentation.P2PViewModel;
import com.meltavan.app.presentation.P2PViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.app.presentation.RestoreViewModel;
import com.meltavan.app.presentation.RestoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.app.recovery.IdentityRecoveryManager;
import com.meltavan.app.service.TorForegroundService;
import com.meltavan.app.service.TorForegroundService_MembersInjector;
import com.meltavan.app.ui.screens.social.ManageGroupViewModel;
import com.meltavan.app.ui.screens.social.ManageGroupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.app.worker.OutboxFlushWorker;
import com.meltavan.app.worker.OutboxFlushWorker_AssistedFactory;
import com.meltavan.core.crypto.PostQuantumCrypto;
import com.meltavan.core.crypto.RecoveryPhraseManager;
import com.meltavan.core.crypto.TraditionalCrypto;
import com.meltavan.core.data.SecureMessageDao;
import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.FriendDao;
import com.meltavan.core.data.dao.GroupDao;
import com.meltavan.core.data.dao.GroupMemberDao;
import com.meltavan.core.data.dao.JoinRequestDao;
import com.meltavan.core.data.dao.OutboxDao;
import com.meltavan.core.data.dao.SecureFeedItemDao;
import com.meltavan.core.data.dao.SecureKeyDao;
import com.meltavan.core.data.dao.SecurityAlertDao;
import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.preferences.UserSettingsRepository;
import com.meltavan.core.data.repository.FriendRepository;
import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.data.repository.JoinRequestRepository;
import com.meltavan.core.data.repository.OutboxRepository;
import com.meltavan.core.data.repository.SecureFeedRepository;
import com.meltavan.core.data.repository.SecureKeyRepository;
import com.meltavan.core.data.repository.SecurityAlertRepository;
import com.meltavan.core.di.HiltModule_ProvideCryptoServiceFactory;
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory;
import com.meltavan.core.di.HiltModule_ProvideFriendDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideFriendRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideGroupDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideGroupMemberDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideGroupRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideJoinRequestDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideJoinRequestRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideMessageEncryptionKeyManagerFactory;
import com.meltavan.core.di.HiltModule_ProvideOutboxDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideOutboxRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideSecureFeedItemDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideSecureFeedRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideSecureKeyDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideSecureKeyRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideSecureMessageDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideSecureMessageRepositoryFactory;
import com.meltavan.core.di.HiltModule_ProvideSecurityAlertDaoFactory;
import com.meltavan.core.di.HiltModule_ProvideSecurityAlertRepositoryFactory;
import com.meltavan.core.di.SecurityInitializer;
import com.meltavan.core.domain.crypto.CryptoService;
import com.meltavan.core.domain.crypto.CryptoServiceImpl;
import com.meltavan.core.domain.repository.SecureMessageRepository;
import com.meltavan.core.domain.usecase.DecryptMessageUseCase;
import com.meltavan.core.domain.usecase.DeleteMessageUseCase;
import com.meltavan.core.domain.usecase.FriendUseCase;
import com.meltavan.core.domain.usecase.GetCommunitiesUseCase;
import com.meltavan.core.domain.usecase.GetCommunityByIdUseCase;
import com.meltavan.core.domain.usecase.GetConversationCountUseCase;
import com.meltavan.core.domain.usecase.GetMessageByIdUseCase;
import com.meltavan.core.domain.usecase.JoinCommunityUseCase;
import com.meltavan.core.domain.usecase.LeaveCommunityUseCase;
import com.meltavan.core.domain.usecase.SecureFeedUseCase;
import com.meltavan.core.domain.usecase.SecureKeyUseCase;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;
import com.meltavan.core.domain.usecase.SecurityAlertUseCase;
import com.meltavan.core.domain.usecase.SendMessageUseCase;
import com.meltavan.core.presentation.AuthViewModel;
import com.meltavan.core.presentation.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.ChatThreadViewModel;
import com.meltavan.core.presentation.ChatThreadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.ConversationListViewModel;
import com.meltavan.core.presentation.ConversationListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.FriendViewModel;
import com.meltavan.core.presentation.FriendViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.HomeScreenViewModel;
import com.meltavan.core.presentation.HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.LockViewModel;
import com.meltavan.core.presentation.LockViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.MessagesScreenViewModel;
import com.meltavan.core.presentation.MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.SecureFeedViewModel;
import com.meltavan.core.presentation.SecureFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.SecureKeyViewModel;
import com.meltavan.core.presentation.SecureKeyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.SecureMessageViewModel;
import com.meltavan.core.presentation.SecureMessageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.SecurityAlertViewModel;
import com.meltavan.core.presentation.SecurityAlertViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.SettingsViewModel;
import com.meltavan.core.presentation.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.SocialScreenViewModel;
import com.meltavan.core.presentation.SocialScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.presentation.UserProfileViewModel;
import com.meltavan.core.presentation.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.core.security.AndroidKeystoreManager;
import com.meltavan.core.security.AppLockRepository;
import com.meltavan.core.security.MessageEncryptionKeyManager;
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl;
import com.meltavan.core.security.MessageKeyHolder;
import com.meltavan.network.data.discovery.NsdPeerDiscovery;
import com.meltavan.network.data.transport.TcpMessageTransport;
import com.meltavan.network.di.NetworkModule_ProvideMessageTransportServiceFactory;
import com.meltavan.network.di.NetworkModule_ProvidePeerDiscoveryServiceFactory;
import com.meltavan.network.domain.service.MessageTransportService;
import com.meltavan.network.domain.service.PeerDiscoveryService;
import com.meltavan.network.tor.TorManager;
import com.meltavan.network.tor.TorMessageSender;
import com.meltavan.social.data.dao.RssFeedDao;
import com.meltavan.social.data.dao.RssFeedItemDao;
import com.meltavan.social.data.db.SocialDatabase;
import com.meltavan.social.data.fetch.RssFeedFetcher;
import com.meltavan.social.data.repository.RssFeedRepositoryImpl;
import com.meltavan.social.di.SocialModule_ProvideRssFeedDaoFactory;
import com.meltavan.social.di.SocialModule_ProvideRssFeedItemDaoFactory;
import com.meltavan.social.di.SocialModule_ProvideRssFeedRepositoryFactory;
import com.meltavan.social.di.SocialModule_ProvideSocialDatabaseFactory;
import com.meltavan.social.domain.repository.RssFeedRepository;
import com.meltavan.social.presentation.SocialFeedViewModel;
import com.meltavan.social.presentation.SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltavan.social.worker.RssFeedRefreshWorker;
import com.meltavan.social.worker.RssFeedRefreshWorker_AssistedFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Holder for the builder and all component implementations. The private constructor means this
 * outer class is never instantiated; every entry goes through the static builder().
 */
public final class DaggerMeltaVanApplication_HiltComponents_SingletonC {
    private DaggerMeltaVanApplication_HiltComponents_SingletonC() {
    }

    /**
     * Returns a fresh Builder each time. Calling build() twice on separate builders gives two
     * independent singleton graphs, each with its own databases and managers, so the application
     * should build the root component once.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one module the root component needs. The Android context used by databases,
     * repositories, Tor and the nearby radios is read from this module on demand.
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule(...) is called; build() rejects that state
         * rather than deferring the failure to the first provider that needs a Context.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException for a null module, so a null
         * never reaches the field. A second call replaces the first module, because the setter
         * simply overwrites it.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when the module was never set. Only
         * after that check is SingletonCImpl created, and its constructor wires all providers
         * without building any of the objects they supply.
         */
        public MeltaVanApplication_HiltComponents.SingletonC build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Builds the activity-retained component. It holds the singleton implementation so the
     * retained component, and everything created under it, reaches the same singleton providers.
     */
    private static final class ActivityRetainedCBuilder implements MeltaVanApplication_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // A null holder fails here with NullPointerException instead of later inside the
            // retained component.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.ActivityRetainedC build() {
            // The holder is required even though ActivityRetainedCImpl passes it only to
            // initialize, which does not keep it; leaving it unset makes build() throw
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * Builds one activity component. It receives both parent implementations so the activity can
     * create view-model and fragment builders that share the retained component and the singleton
     * graph.
     */
    private static final class ActivityCBuilder implements MeltaVanApplication_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.ActivityC build() {
            // The Activity must be supplied before build(); ActivityCImpl accepts it but stores no
            // reference to it.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Builds a fragment component from the singleton, retained and activity implementations of its
     * host, so fragments share the host activity's view-model factory.
     */
    private static final class FragmentCBuilder implements MeltaVanApplication_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.FragmentC build() {
            // A fragment must be set first; FragmentCImpl takes the Fragment parameter but keeps
            // no field for it.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Builds a component for a view attached directly to an activity (not through a fragment); it
     * keeps the three parent implementations for the ViewCImpl it creates.
     */
    private static final class ViewCBuilder implements MeltaVanApplication_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.ViewC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Builds a component for a view hosted inside a fragment. Unlike ViewCBuilder it also carries
     * the fragment implementation, giving four parent references.
     */
    private static final class ViewWithFragmentCBuilder implements MeltaVanApplication_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Builds the per-view-model component. The retained implementation is passed in here rather
     * than the activity one, so a view model's dependencies do not hold on to a specific activity
     * or fragment.
     */
    private static final class ViewModelCBuilder implements MeltaVanApplication_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // The handle set here becomes the SavedStateHandle passed to ChatThreadViewModel and
            // ManageGroupViewModel; a null handle is rejected now with NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.ViewModelC build() {
            // Both the SavedStateHandle and the ViewModelLifecycle must be supplied, checked in
            // that order; the first one missing causes IllegalStateException. The lifecycle
            // reaches initialize but is not stored.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Builds a component for an Android Service. Only the singleton implementation is needed
     * because services sit directly under the application.
     */
    private static final class ServiceCBuilder implements MeltaVanApplication_HiltComponents.ServiceC.Builder {
        private final SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public MeltaVanApplication_HiltComponents.ServiceC build() {
            // The Service is required but ServiceCImpl keeps no field for it; its only job is
            // field injection into TorForegroundService.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * Component for a fragment-hosted view. It stores its four parents and offers no injection or
     * provider methods of its own.
     */
    private static final class ViewWithFragmentCImpl extends MeltaVanApplication_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        /**
         * Self reference set by a field initializer, which Java runs before the constructor body,
         * so it is already non-null while the constructor executes.
         */
        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    /**
     * Fragment-level component. It adds no providers; view-model creation and child view
     * components are delegated to the activity and singleton levels.
     */
    private static final class FragmentCImpl extends MeltaVanApplication_HiltComponents.FragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Returns the activity's factory factory, so a fragment and its host activity resolve view
         * models through the same key set and the same retained component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each call produces a new builder bound to this fragment, so every fragment-hosted view
         * gets its own ViewWithFragmentCImpl.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
    }

    /**
     * Component for a view attached directly to an activity. It stores its parents and provides no
     * further bindings.
     */
    private static final class ViewCImpl extends MeltaVanApplication_HiltComponents.ViewC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Activity-level component. It supplies the set of view-model keys, the view-model component
     * builder, and builders for fragment and view components, all bound to this activity's
     * retained component.
     */
    private static final class ActivityCImpl extends MeltaVanApplication_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * MainActivity has no injected members, so this method leaves the instance unchanged.
         */
        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        /**
         * Combines the view-model key set with a fresh ViewModelCBuilder. The set is rebuilt on
         * every call, and the builder is bound to the retained component, not the activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public Set<String> getViewModelKeys() {
            // Builds a 20-entry set with one key per injectable view model, sized to match the
            // twenty add calls. A view model added to the map in ViewModelCImpl needs a matching
            // key here and a new size, or it won't be treated as injectable.
            return SetBuilder.<String>newSetBuilder(20).add(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BackupSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChatThreadViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConversationListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FriendViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LockViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ManageGroupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(P2PViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RestoreViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecureFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecureKeyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecureMessageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecurityAlertViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SocialScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new builder on every call; each ViewModelCImpl it builds gets its own
            // SwitchingProviders while sharing the retained and singleton parents.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per call, so each fragment in this activity gets its own
            // FragmentCImpl.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }

    /**
     * Per-view-model component. It owns twenty providers, one per view model, plus helper methods
     * that build use cases from singleton repositories.
     */
    private static final class ViewModelCImpl extends MeltaVanApplication_HiltComponents.ViewModelC {
        /**
         * The handle supplied through ViewModelCBuilder; it is passed to a view model's
         * constructor only for the view models that take one, which are ChatThreadViewModel and
         * ManageGroupViewModel.
         */
        private final SavedStateHandle savedStateHandle;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * These view-model providers are plain SwitchingProviders, not wrapped in DoubleCheck, so
         * every get() constructs a new view model instance.
         */
        private Provider<AuthViewModel> authViewModelProvider;

        private Provider<BackupSettingsViewModel> backupSettingsViewModelProvider;

        private Provider<ChatThreadViewModel> chatThreadViewModelProvider;

        private Provider<ConversationListViewModel> conversationListViewModelProvider;

        private Provider<FriendViewModel> friendViewModelProvider;

        private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

        private Provider<LockViewModel> lockViewModelProvider;

        private Provider<ManageGroupViewModel> manageGroupViewModelProvider;

        private Provider<MessagesScreenViewModel> messagesScreenViewModelProvider;

        private Provider<OnboardingViewModel> onboardingViewModelProvider;

        private Provider<P2PViewModel> p2PViewModelProvider;

        private Provider<RestoreViewModel> restoreViewModelProvider;

        private Provider<SecureFeedViewModel> secureFeedViewModelProvider;

        private Provider<SecureKeyViewModel> secureKeyViewModelProvider;

        private Provider<SecureMessageViewModel> secureMessageViewModelProvider;

        private Provider<SecurityAlertViewModel> securityAlertViewModelProvider;

        private Provider<SettingsViewModel> settingsViewModelProvider;

        private Provider<SocialFeedViewModel> socialFeedViewModelProvider;

        private Provider<SocialScreenViewModel> socialScreenViewModelProvider;

        private Provider<UserProfileViewModel> userProfileViewModelProvider;

        private ViewModelCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;
            // initialize runs from the constructor after the handle is stored; viewModelCImpl is
            // already this because its field initializer ran first, so the providers receive a
            // non-null component.
            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            // The ids 0 to 19 assigned here are the case labels in SwitchingProvider.get, in the
            // same alphabetical order as the map below; changing one number without the matching
            // case gives the wrong view model or an AssertionError.
            this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.backupSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.chatThreadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.conversationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.friendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.homeScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.lockViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.manageGroupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.messagesScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.p2PViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.restoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.secureFeedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.secureKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.secureMessageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.securityAlertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.socialFeedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.socialScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.userProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
        }

        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Maps each view model's fully qualified class name to its provider, sized for twenty
            // entries. For example, looking up
            // "com.meltavan.core.presentation.ChatThreadViewModel" yields
            // chatThreadViewModelProvider, whose id 2 selects the ChatThreadViewModel case. The
            // raw Provider casts let dagger.internal.Provider values fit the javax.inject.Provider
            // value type.
            return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(20).put("com.meltavan.core.presentation.AuthViewModel", ((Provider) authViewModelProvider)).put("com.meltavan.app.presentation.BackupSettingsViewModel", ((Provider) backupSettingsViewModelProvider)).put("com.meltavan.core.presentation.ChatThreadViewModel", ((Provider) chatThreadViewModelProvider)).put("com.meltavan.core.presentation.ConversationListViewModel", ((Provider) conversationListViewModelProvider)).put("com.meltavan.core.presentation.FriendViewModel", ((Provider) friendViewModelProvider)).put("com.meltavan.core.presentation.HomeScreenViewModel", ((Provider) homeScreenViewModelProvider)).put("com.meltavan.core.presentation.LockViewModel", ((Provider) lockViewModelProvider)).put("com.meltavan.app.ui.screens.social.ManageGroupViewModel", ((Provider) manageGroupViewModelProvider)).put("com.meltavan.core.presentation.MessagesScreenViewModel", ((Provider) messagesScreenViewModelProvider)).put("com.meltavan.app.presentation.OnboardingViewModel", ((Provider) onboardingViewModelProvider)).put("com.meltavan.app.presentation.P2PViewModel", ((Provider) p2PViewModelProvider)).put("com.meltavan.app.presentation.RestoreViewModel", ((Provider) restoreViewModelProvider)).put("com.meltavan.core.presentation.SecureFeedViewModel", ((Provider) secureFeedViewModelProvider)).put("com.meltavan.core.presentation.SecureKeyViewModel", ((Provider) secureKeyViewModelProvider)).put("com.meltavan.core.presentation.SecureMessageViewModel", ((Provider) secureMessageViewModelProvider)).put("com.meltavan.core.presentation.SecurityAlertViewModel", ((Provider) securityAlertViewModelProvider)).put("com.meltavan.core.presentation.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.meltavan.social.presentation.SocialFeedViewModel", ((Provider) socialFeedViewModelProvider)).put("com.meltavan.core.presentation.SocialScreenViewModel", ((Provider) socialScreenViewModelProvider)).put("com.meltavan.core.presentation.UserProfileViewModel", ((Provider) userProfileViewModelProvider)).build();
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            // No view model here needs assisted creation, so this map is empty and every view
            // model comes from the map above.
            return Collections.<String, Object>emptyMap();
        }

        /**
         * Creates a view model chosen by id. It holds the three component references so a case can
         * read singleton providers, use the view model's SavedStateHandle, or call the use-case
         * helpers.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            /**
             * The unchecked cast to T holds only while each provider is created with the id that
             * builds the type it was declared with, as initialize does.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // com.meltavan.core.presentation.AuthViewModel 
                    // Both repositories come from DoubleCheck providers, so this view model shares
                    // the same identity and settings instances as SettingsViewModel,
                    // UserProfileViewModel and the application itself.
                    return (T) new AuthViewModel(singletonCImpl.userIdentityRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get());

                    case 1: // com.meltavan.app.presentation.BackupSettingsViewModel 
                    return (T) new BackupSettingsViewModel(singletonCImpl.identityRecoveryManagerProvider.get());

                    case 2: // com.meltavan.core.presentation.ChatThreadViewModel 
                    // Mixes scopes. The handle belongs to this view-model component,
                    // SecureMessageUseCase and FriendUseCase are new objects made for this call,
                    // and the group, outbox and settings repositories are the shared singletons.
                    return (T) new ChatThreadViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.secureMessageUseCase(), viewModelCImpl.friendUseCase(), singletonCImpl.provideGroupRepositoryProvider.get(), singletonCImpl.provideOutboxRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get());

                    case 3: // com.meltavan.core.presentation.ConversationListViewModel 
                    // Each argument that is a use case is made fresh, so two conversation lists
                    // would not share a SecureMessageUseCase, though both wrap the same
                    // SecureMessageRepository.
                    return (T) new ConversationListViewModel(singletonCImpl.secureMessageUseCase(), viewModelCImpl.friendUseCase(), singletonCImpl.provideGroupRepositoryProvider.get());

                    case 4: // com.meltavan.core.presentation.FriendViewModel 
                    return (T) new FriendViewModel(viewModelCImpl.friendUseCase());

                    case 5: // com.meltavan.core.presentation.HomeScreenViewModel 
                    // All three use cases are new objects; decryptMessageUseCase and
                    // getConversationCountUseCase both wrap the single SecureMessageRepository,
                    // and secureFeedUseCase wraps the single SecureFeedRepository.
                    return (T) new HomeScreenViewModel(viewModelCImpl.secureFeedUseCase(), viewModelCImpl.decryptMessageUseCase(), viewModelCImpl.getConversationCountUseCase());

                    case 6: // com.meltavan.core.presentation.LockViewModel 
                    // The key manager handed over is the MessageEncryptionKeyManager binding,
                    // whose implementation shares one MessageKeyHolder with the secure message
                    // repository.
                    return (T) new LockViewModel(singletonCImpl.appLockRepositoryProvider.get(), singletonCImpl.userIdentityRepositoryProvider.get(), singletonCImpl.provideMessageEncryptionKeyManagerProvider.get(), singletonCImpl.secureMessageUseCase());

                    case 7: // com.meltavan.app.ui.screens.social.ManageGroupViewModel 
                    // The SavedStateHandle comes last, after the group, join-request and identity
                    // repositories, matching the constructor's parameter order.
                    return (T) new ManageGroupViewModel(singletonCImpl.provideGroupRepositoryProvider.get(), singletonCImpl.provideJoinRequestRepositoryProvider.get(), singletonCImpl.userIdentityRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

                    case 8: // com.meltavan.core.presentation.MessagesScreenViewModel 
                    // secureMessageUseCase is built by the singleton component, while the send,
                    // delete and decrypt use cases are built by this view-model component; all
                    // four wrap the same repository.
                    return (T) new MessagesScreenViewModel(singletonCImpl.secureMessageUseCase(), viewModelCImpl.sendMessageUseCase(), viewModelCImpl.deleteMessageUseCase(), viewModelCImpl.decryptMessageUseCase());

                    case 9: // com.meltavan.app.presentation.OnboardingViewModel 
                    return (T) new OnboardingViewModel(singletonCImpl.recoveryPhraseManagerProvider.get());

                    case 10: // com.meltavan.app.presentation.P2PViewModel 
                    // Takes eighteen arguments, nearly all singleton providers: discovery,
                    // transport, Tor, outbox, groups, join requests, the BLE advertiser and
                    // scanner, and Wi-Fi Direct discovery and transport. The Context is the
                    // application context from ApplicationContextModule, so this view model never
                    // holds an activity context.
                    return (T) new P2PViewModel(singletonCImpl.providePeerDiscoveryServiceProvider.get(), singletonCImpl.provideMessageTransportServiceProvider.get(), singletonCImpl.userIdentityRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.secureMessageUseCase(), viewModelCImpl.friendUseCase(), singletonCImpl.postQuantumCryptoProvider.get(), singletonCImpl.torMessageSenderProvider.get(), singletonCImpl.torManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOutboxRepositoryProvider.get(), singletonCImpl.outboxProcessorProvider.get(), singletonCImpl.provideGroupRepositoryProvider.get(), singletonCImpl.provideJoinRequestRepositoryProvider.get(), singletonCImpl.bleAdvertiserProvider.get(), singletonCImpl.bleScannerProvider.get(), singletonCImpl.wifiDirectDiscoveryProvider.get(), singletonCImpl.wifiDirectTransportProvider.get());

                    case 11: // com.meltavan.app.presentation.RestoreViewModel 
                    // Receives the same RecoveryPhraseManager instance that
                    // IdentityRecoveryManager was built with, because both come from one
                    // DoubleCheck provider.
                    return (T) new RestoreViewModel(singletonCImpl.identityRecoveryManagerProvider.get(), singletonCImpl.recoveryPhraseManagerProvider.get());

                    case 12: // com.meltavan.core.presentation.SecureFeedViewModel 
                    return (T) new SecureFeedViewModel(viewModelCImpl.secureFeedUseCase());

                    case 13: // com.meltavan.core.presentation.SecureKeyViewModel 
                    return (T) new SecureKeyViewModel(viewModelCImpl.secureKeyUseCase());

                    case 14: // com.meltavan.core.presentation.SecureMessageViewModel 
                    // Five use cases are created here, and four of them wrap the single
                    // SecureMessageRepository; only the view model ties them together.
                    return (T) new SecureMessageViewModel(viewModelCImpl.sendMessageUseCase(), viewModelCImpl.getMessageByIdUseCase(), viewModelCImpl.decryptMessageUseCase(), viewModelCImpl.deleteMessageUseCase(), viewModelCImpl.getConversationCountUseCase());

                    case 15: // com.meltavan.core.presentation.SecurityAlertViewModel 
                    return (T) new SecurityAlertViewModel(viewModelCImpl.securityAlertUseCase());

                    case 16: // com.meltavan.core.presentation.SettingsViewModel 
                    return (T) new SettingsViewModel(singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.userIdentityRepositoryProvider.get());

                    case 17: // com.meltavan.social.presentation.SocialFeedViewModel 
                    // Combines repositories from two databases: the secure feed and group
                    // repositories sit on the SecureMessageDatabase, while the RSS repository and
                    // fetcher belong to the separate SocialDatabase side.
                    return (T) new SocialFeedViewModel(singletonCImpl.provideSecureFeedRepositoryProvider.get(), singletonCImpl.provideRssFeedRepositoryProvider.get(), singletonCImpl.rssFeedFetcherProvider.get(), viewModelCImpl.getCommunitiesUseCase(), viewModelCImpl.joinCommunityUseCase(), viewModelCImpl.leaveCommunityUseCase(), singletonCImpl.provideGroupRepositoryProvider.get(), viewModelCImpl.friendUseCase());

                    case 18: // com.meltavan.core.presentation.SocialScreenViewModel 
                    // All four community use cases are fresh objects wrapping the one
                    // GroupRepository.
                    return (T) new SocialScreenViewModel(viewModelCImpl.getCommunitiesUseCase(), viewModelCImpl.joinCommunityUseCase(), viewModelCImpl.leaveCommunityUseCase(), viewModelCImpl.getCommunityByIdUseCase());

                    case 19: // com.meltavan.core.presentation.UserProfileViewModel 
                    return (T) new UserProfileViewModel(singletonCImpl.userIdentityRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get());

                    // Any id outside 0 to 19 throws AssertionError with the id as its message;
                    // this happens only when initialize and this switch disagree.
                    default: throw new AssertionError(id);
                }
            }
        }

        /**
         * Makes a new FriendUseCase on each call around the shared FriendRepository. Several view
         * models call this, and none of them shares a use-case object.
         */
        private FriendUseCase friendUseCase() {
            return new FriendUseCase(singletonCImpl.provideFriendRepositoryProvider.get());
        }

        /**
         * This helper and the following message, feed, key, alert and community helpers all follow
         * the same pattern: a new use case every call, wrapping a repository that the singleton
         * component creates once.
         */
        private SendMessageUseCase sendMessageUseCase() {
            return new SendMessageUseCase(singletonCImpl.provideSecureMessageRepositoryProvider.get());
        }

        private DeleteMessageUseCase deleteMessageUseCase() {
            return new DeleteMessageUseCase(singletonCImpl.provideSecureMessageRepositoryProvider.get());
        }

        private DecryptMessageUseCase decryptMessageUseCase() {
            return new DecryptMessageUseCase(singletonCImpl.provideSecureMessageRepositoryProvider.get());
        }

        private SecureFeedUseCase secureFeedUseCase() {
            return new SecureFeedUseCase(singletonCImpl.provideSecureFeedRepositoryProvider.get());
        }

        private GetConversationCountUseCase getConversationCountUseCase() {
            return new GetConversationCountUseCase(singletonCImpl.provideSecureMessageRepositoryProvider.get());
        }

        private SecureKeyUseCase secureKeyUseCase() {
            return new SecureKeyUseCase(singletonCImpl.provideSecureKeyRepositoryProvider.get());
        }

        private GetMessageByIdUseCase getMessageByIdUseCase() {
            return new GetMessageByIdUseCase(singletonCImpl.provideSecureMessageRepositoryProvider.get());
        }

        private SecurityAlertUseCase securityAlertUseCase() {
            return new SecurityAlertUseCase(singletonCImpl.provideSecurityAlertRepositoryProvider.get());
        }

        /**
         * The four community helpers below all wrap the same GroupRepository, which itself depends
         * on the identity and outbox repositories.
         */
        private GetCommunitiesUseCase getCommunitiesUseCase() {
            return new GetCommunitiesUseCase(singletonCImpl.provideGroupRepositoryProvider.get());
        }

        private JoinCommunityUseCase joinCommunityUseCase() {
            return new JoinCommunityUseCase(singletonCImpl.provideGroupRepositoryProvider.get());
        }

        private LeaveCommunityUseCase leaveCommunityUseCase() {
            return new LeaveCommunityUseCase(singletonCImpl.provideGroupRepositoryProvider.get());
        }

        private GetCommunityByIdUseCase getCommunityByIdUseCase() {
            return new GetCommunityByIdUseCase(singletonCImpl.provideGroupRepositoryProvider.get());
        }
    }

    /**
     * Component that lives across activity recreation. It owns one cached
     * ActivityRetainedLifecycle and creates activity builders bound to itself.
     */
    private static final class ActivityRetainedCImpl extends MeltaVanApplication_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;

            // The holder reaches initialize only to meet the builder contract; the component keeps
            // no field for it.
            initialize(savedStateHandleHolderParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            // DoubleCheck caches the lifecycle, so repeated getActivityRetainedLifecycle calls on
            // this component return one object, while each retained component gets its own.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per activity; activities recreated under the same retained component
            // share its lifecycle and view-model parent.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Only one binding is switched here, so id 0 is the only valid value and any other throws
         * AssertionError.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service component. Its only work is field injection into TorForegroundService.
     */
    private static final class ServiceCImpl extends MeltaVanApplication_HiltComponents.ServiceC {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;


        }

        @Override
        public void injectTorForegroundService(TorForegroundService torForegroundService) {
            // The public interface method delegates to a private helper that returns the instance,
            // so the caller gets back the same object it passed in, now populated.
            injectTorForegroundService2(torForegroundService);
        }

        private TorForegroundService injectTorForegroundService2(TorForegroundService instance) {
            // Injects the singleton TorManager, the same instance used by P2PViewModel and
            // IdentityRecoveryManager, so the service and the UI share Tor state.
            TorForegroundService_MembersInjector.injectTorManager(instance, singletonCImpl.torManagerProvider.get());
            return instance;
        }
    }

    /**
     * Root component. It owns every shared provider, the worker-factory wiring, and field
     * injection into the application object.
     */
    private static final class SingletonCImpl extends MeltaVanApplication_HiltComponents.SingletonC {
        /**
         * Read lazily by many switch cases to obtain the application Context; it is set before
         * initialize, though no provider calls it until a later get().
         */
        private final ApplicationContextModule applicationContextModule;

        private final SingletonCImpl singletonCImpl = this;

        /**
         * Every provider field stays null until initialize runs in the constructor; calling get()
         * on one before then would throw NullPointerException.
         */
        private Provider<AndroidKeystoreManager> androidKeystoreManagerProvider;

        private Provider<AppLockRepository> appLockRepositoryProvider;

        private Provider<BleAdvertiser> bleAdvertiserProvider;

        private Provider<BleScanner> bleScannerProvider;

        private Provider<CryptoServiceImpl> cryptoServiceImplProvider;

        private Provider<IdentityRecoveryManager> identityRecoveryManagerProvider;

        private Provider<MessageEncryptionKeyManagerImpl> messageEncryptionKeyManagerImplProvider;

        private Provider<MessageKeyHolder> messageKeyHolderProvider;

        private Provider<NsdPeerDiscovery> nsdPeerDiscoveryProvider;

        private Provider<OutboxProcessor> outboxProcessorProvider;

        private Provider<PostQuantumCrypto> postQuantumCryptoProvider;

        private Provider<RecoveryPhraseManager> recoveryPhraseManagerProvider;

        private Provider<TcpMessageTransport> tcpMessageTransportProvider;

        private Provider<TorManager> torManagerProvider;

        private Provider<TorMessageSender> torMessageSenderProvider;

        private Provider<TraditionalCrypto> traditionalCryptoProvider;

        private Provider<UserIdentityRepository> userIdentityRepositoryProvider;

        private Provider<UserSettingsRepository> userSettingsRepositoryProvider;

        private Provider<WifiDirectDiscovery> wifiDirectDiscoveryProvider;

        private Provider<WifiDirectTransport> wifiDirectTransportProvider;

        /**
         * The two worker-factory providers use SingleCheck, while every other provider in this
         * component uses DoubleCheck. SingleCheck caches without locking, so two threads racing on
         * the first get could each create a factory, which is harmless because the factories hold
         * no state.
         */
        private Provider<OutboxFlushWorker_AssistedFactory> outboxFlushWorker_AssistedFactoryProvider;

        private Provider<RssFeedRefreshWorker_AssistedFactory> rssFeedRefreshWorker_AssistedFactoryProvider;

        private Provider<SocialDatabase> provideSocialDatabaseProvider;

        private Provider<RssFeedDao> provideRssFeedDaoProvider;

        private Provider<RssFeedItemDao> provideRssFeedItemDaoProvider;

        private Provider<RssFeedRepositoryImpl> rssFeedRepositoryImplProvider;

        private Provider<RssFeedRepository> provideRssFeedRepositoryProvider;

        private Provider<RssFeedFetcher> rssFeedFetcherProvider;

        private Provider<SecurityInitializer> securityInitializerProvider;

        private Provider<SecureMessageDatabase> provideDatabaseProvider;

        private Provider<OutboxDao> provideOutboxDaoProvider;

        private Provider<OutboxRepository> provideOutboxRepositoryProvider;

        private Provider<MessageTransportService> provideMessageTransportServiceProvider;

        private Provider<SecureMessageDao> provideSecureMessageDaoProvider;

        private Provider<CryptoService> provideCryptoServiceProvider;

        private Provider<SecureMessageRepository> provideSecureMessageRepositoryProvider;

        private Provider<GroupDao> provideGroupDaoProvider;

        private Provider<FriendDao> provideFriendDaoProvider;

        private Provider<FriendRepository> provideFriendRepositoryProvider;

        private Provider<GroupMemberDao> provideGroupMemberDaoProvider;

        private Provider<GroupRepository> provideGroupRepositoryProvider;

        private Provider<SecureFeedItemDao> provideSecureFeedItemDaoProvider;

        private Provider<SecureFeedRepository> provideSecureFeedRepositoryProvider;

        private Provider<MessageEncryptionKeyManager> provideMessageEncryptionKeyManagerProvider;

        private Provider<JoinRequestDao> provideJoinRequestDaoProvider;

        private Provider<JoinRequestRepository> provideJoinRequestRepositoryProvider;

        private Provider<PeerDiscoveryService> providePeerDiscoveryServiceProvider;

        private Provider<SecureKeyDao> provideSecureKeyDaoProvider;

        private Provider<SecureKeyRepository> provideSecureKeyRepositoryProvider;

        private Provider<SecurityAlertDao> provideSecurityAlertDaoProvider;

        private Provider<SecurityAlertRepository> provideSecurityAlertRepositoryProvider;

        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            // initialize comes after the module is stored. Because no provider is called during
            // initialize, no Context is actually read at this point.
            initialize(applicationContextModuleParam);

        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private void initialize(final ApplicationContextModule applicationContextModuleParam) {
            // Assignment order here doesn't follow the id numbers, for example ids 1, 2 and 3
            // before id 0. It doesn't need to, because each provider resolves its dependencies by
            // reading other fields only when get() is first called, after all fields are set.
            this.androidKeystoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<AndroidKeystoreManager>(singletonCImpl, 1));
            this.traditionalCryptoProvider = DoubleCheck.provider(new SwitchingProvider<TraditionalCrypto>(singletonCImpl, 2));
            this.postQuantumCryptoProvider = DoubleCheck.provider(new SwitchingProvider<PostQuantumCrypto>(singletonCImpl, 3));
            // SecurityInitializer depends on the keystore manager and both crypto providers; the
            // first get of this provider builds all three and caches each one.
            this.securityInitializerProvider = DoubleCheck.provider(new SwitchingProvider<SecurityInitializer>(singletonCImpl, 0));
            // The SecureMessageDatabase provider is shared by every core DAO case (outbox,
            // message, group, friend, group member, feed item, join request, key and alert), so
            // they all open one database instance.
            this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SecureMessageDatabase>(singletonCImpl, 8));
            this.provideOutboxDaoProvider = DoubleCheck.provider(new SwitchingProvider<OutboxDao>(singletonCImpl, 7));
            this.provideOutboxRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OutboxRepository>(singletonCImpl, 6));
            this.torMessageSenderProvider = DoubleCheck.provider(new SwitchingProvider<TorMessageSender>(singletonCImpl, 9));
            this.tcpMessageTransportProvider = DoubleCheck.provider(new SwitchingProvider<TcpMessageTransport>(singletonCImpl, 11));
            this.provideMessageTransportServiceProvider = DoubleCheck.provider(new SwitchingProvider<MessageTransportService>(singletonCImpl, 10));
            this.provideSecureMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<SecureMessageDao>(singletonCImpl, 13));
            // An interface binding wraps an implementation binding. Each has its own DoubleCheck,
            // so CryptoServiceImpl is built once and the CryptoService value returned by the
            // module is cached separately.
            this.cryptoServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<CryptoServiceImpl>(singletonCImpl, 15));
            this.provideCryptoServiceProvider = DoubleCheck.provider(new SwitchingProvider<CryptoService>(singletonCImpl, 14));
            // MessageKeyHolder is created once and handed both to the secure message repository
            // and to MessageEncryptionKeyManagerImpl, so key state set through one is visible
            // through the other.
            this.messageKeyHolderProvider = DoubleCheck.provider(new SwitchingProvider<MessageKeyHolder>(singletonCImpl, 16));
            this.provideSecureMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecureMessageRepository>(singletonCImpl, 12));
            this.provideGroupDaoProvider = DoubleCheck.provider(new SwitchingProvider<GroupDao>(singletonCImpl, 17));
            this.outboxProcessorProvider = DoubleCheck.provider(new SwitchingProvider<OutboxProcessor>(singletonCImpl, 5));
            // The outbox worker factory does not fetch OutboxProcessor here; it looks it up each
            // time create() runs.
            this.outboxFlushWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<OutboxFlushWorker_AssistedFactory>(singletonCImpl, 4));
            this.provideSocialDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SocialDatabase>(singletonCImpl, 22));
            this.provideRssFeedDaoProvider = DoubleCheck.provider(new SwitchingProvider<RssFeedDao>(singletonCImpl, 21));
            this.provideRssFeedItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<RssFeedItemDao>(singletonCImpl, 23));
            this.rssFeedRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RssFeedRepositoryImpl>(singletonCImpl, 20));
            this.provideRssFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RssFeedRepository>(singletonCImpl, 19));
            this.rssFeedFetcherProvider = DoubleCheck.provider(new SwitchingProvider<RssFeedFetcher>(singletonCImpl, 24));
            // The RSS worker's factory likewise resolves its repository and fetcher inside
            // create(), after the social database provider chain is in place.
            this.rssFeedRefreshWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RssFeedRefreshWorker_AssistedFactory>(singletonCImpl, 18));
            this.userSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserSettingsRepository>(singletonCImpl, 25));
            this.userIdentityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserIdentityRepository>(singletonCImpl, 26));
            this.recoveryPhraseManagerProvider = DoubleCheck.provider(new SwitchingProvider<RecoveryPhraseManager>(singletonCImpl, 28));
            this.torManagerProvider = DoubleCheck.provider(new SwitchingProvider<TorManager>(singletonCImpl, 29));
            this.identityRecoveryManagerProvider = DoubleCheck.provider(new SwitchingProvider<IdentityRecoveryManager>(singletonCImpl, 27));
            this.provideFriendDaoProvider = DoubleCheck.provider(new SwitchingProvider<FriendDao>(singletonCImpl, 31));
            this.provideFriendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FriendRepository>(singletonCImpl, 30));
            this.provideGroupMemberDaoProvider = DoubleCheck.provider(new SwitchingProvider<GroupMemberDao>(singletonCImpl, 33));
            this.provideGroupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GroupRepository>(singletonCImpl, 32));
            this.provideSecureFeedItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<SecureFeedItemDao>(singletonCImpl, 35));
            this.provideSecureFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecureFeedRepository>(singletonCImpl, 34));
            this.appLockRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppLockRepository>(singletonCImpl, 36));
            this.messageEncryptionKeyManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<MessageEncryptionKeyManagerImpl>(singletonCImpl, 38));
            this.provideMessageEncryptionKeyManagerProvider = DoubleCheck.provider(new SwitchingProvider<MessageEncryptionKeyManager>(singletonCImpl, 37));
            this.provideJoinRequestDaoProvider = DoubleCheck.provider(new SwitchingProvider<JoinRequestDao>(singletonCImpl, 40));
            this.provideJoinRequestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<JoinRequestRepository>(singletonCImpl, 39));
            this.nsdPeerDiscoveryProvider = DoubleCheck.provider(new SwitchingProvider<NsdPeerDiscovery>(singletonCImpl, 42));
            this.providePeerDiscoveryServiceProvider = DoubleCheck.provider(new SwitchingProvider<PeerDiscoveryService>(singletonCImpl, 41));
            this.bleAdvertiserProvider = DoubleCheck.provider(new SwitchingProvider<BleAdvertiser>(singletonCImpl, 43));
            this.bleScannerProvider = DoubleCheck.provider(new SwitchingProvider<BleScanner>(singletonCImpl, 44));
            this.wifiDirectDiscoveryProvider = DoubleCheck.provider(new SwitchingProvider<WifiDirectDiscovery>(singletonCImpl, 45));
            this.wifiDirectTransportProvider = DoubleCheck.provider(new SwitchingProvider<WifiDirectTransport>(singletonCImpl, 46));
            this.provideSecureKeyDaoProvider = DoubleCheck.provider(new SwitchingProvider<SecureKeyDao>(singletonCImpl, 48));
            this.provideSecureKeyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecureKeyRepository>(singletonCImpl, 47));
            this.provideSecurityAlertDaoProvider = DoubleCheck.provider(new SwitchingProvider<SecurityAlertDao>(singletonCImpl, 50));
            this.provideSecurityAlertRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecurityAlertRepository>(singletonCImpl, 49));
        }

        @Override
        public void injectMeltaVanApplication(MeltaVanApplication meltaVanApplication) {
            // Delegates to a helper that fills three members: the security initializer, the worker
            // factory and the user settings repository.
            injectMeltaVanApplication2(meltaVanApplication);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty set, so no value is contributed for this flag.
            return Collections.<Boolean>emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new retained builder per request; every retained component built from it shares
            // this singleton graph.
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
                ) {
            // Keys are worker class names mapped to their assisted factory providers, sized for
            // two entries. For example, a request for "com.meltavan.app.worker.OutboxFlushWorker"
            // picks the outbox factory, whose create() builds the worker with the shared
            // OutboxProcessor. The raw casts fit the providers into the wildcard value type.
            return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(2).put("com.meltavan.app.worker.OutboxFlushWorker", ((Provider) outboxFlushWorker_AssistedFactoryProvider)).put("com.meltavan.social.worker.RssFeedRefreshWorker", ((Provider) rssFeedRefreshWorker_AssistedFactoryProvider)).build();
        }

        private SecureMessageUseCase secureMessageUseCase() {
            // Not cached: OutboxProcessor, the lock screen, chat and message view models each
            // receive their own SecureMessageUseCase around the one SecureMessageRepository.
            return new SecureMessageUseCase(provideSecureMessageRepositoryProvider.get());
        }

        private HiltWorkerFactory hiltWorkerFactory() {
            // Rebuilds the worker map and factory on every call. It is called only from
            // application injection, so in practice one factory is made per injection.
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
        }

        private MeltaVanApplication injectMeltaVanApplication2(
            MeltaVanApplication instance) {
            // Getting the initializer here forces the keystore manager, traditional crypto and
            // post-quantum crypto to be constructed during application injection, before any view
            // model asks for them.
            MeltaVanApplication_MembersInjector.injectSecurityInitializer(instance, securityInitializerProvider.get());
            // The application receives a HiltWorkerFactory that can create only the two workers in
            // the map; other worker class names are not covered by it.
            MeltaVanApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
            // The same settings instance the application receives is later given to the settings,
            // auth and chat view models, since the provider caches it.
            MeltaVanApplication_MembersInjector.injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
            return instance;
        }

        /**
         * Creates a singleton-scoped object by id, from 0 to 50. Each case pulls its dependencies
         * from other cached providers of the same component, so building one object can trigger a
         * chain of first-time constructions.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            /**
             * The cast to T relies on each id being paired with its own type in initialize; a
             * mismatched id would surface as a ClassCastException at the caller.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // com.meltavan.core.di.SecurityInitializer 
                    // Its three dependencies are shared: TraditionalCrypto receives the same
                    // keystore manager, and UserIdentityRepository and P2PViewModel receive the
                    // same post-quantum crypto.
                    return (T) new SecurityInitializer(singletonCImpl.androidKeystoreManagerProvider.get(), singletonCImpl.traditionalCryptoProvider.get(), singletonCImpl.postQuantumCryptoProvider.get());

                    case 1: // com.meltavan.core.security.AndroidKeystoreManager 
                    return (T) new AndroidKeystoreManager();

                    case 2: // com.meltavan.core.crypto.TraditionalCrypto 
                    return (T) new TraditionalCrypto(singletonCImpl.androidKeystoreManagerProvider.get());

                    case 3: // com.meltavan.core.crypto.PostQuantumCrypto 
                    return (T) new PostQuantumCrypto();

                    case 4: // com.meltavan.app.worker.OutboxFlushWorker_AssistedFactory 
                    // An anonymous factory. Each create() call builds a new OutboxFlushWorker with
                    // the WorkManager-supplied context and parameters plus the cached
                    // OutboxProcessor, so every worker run shares one processor.
                    return (T) new OutboxFlushWorker_AssistedFactory() {
                        @Override
                        public OutboxFlushWorker create(Context context, WorkerParameters params) {
                            return new OutboxFlushWorker(context, params, singletonCImpl.outboxProcessorProvider.get());
                        }
                    };

                    case 5: // com.meltavan.app.outbox.OutboxProcessor 
                    // Example of a first-time chain: getting this processor builds the outbox
                    // repository (id 6), which needs the outbox DAO (id 7), which needs the
                    // database (id 8); then the Tor sender (9), transport (10 over 11), a new
                    // SecureMessageUseCase and the group DAO (17).
                    return (T) new OutboxProcessor(singletonCImpl.provideOutboxRepositoryProvider.get(), singletonCImpl.torMessageSenderProvider.get(), singletonCImpl.provideMessageTransportServiceProvider.get(), singletonCImpl.secureMessageUseCase(), singletonCImpl.provideGroupDaoProvider.get());

                    case 6: // com.meltavan.core.data.repository.OutboxRepository 
                    // The repository depends only on the DAO; the module factory decides the
                    // concrete repository type.
                    return (T) HiltModule_ProvideOutboxRepositoryFactory.provideOutboxRepository(singletonCImpl.provideOutboxDaoProvider.get());

                    case 7: // com.meltavan.core.data.dao.OutboxDao 
                    return (T) HiltModule_ProvideOutboxDaoFactory.provideOutboxDao(singletonCImpl.provideDatabaseProvider.get());

                    case 8: // com.meltavan.core.data.SecureMessageDatabase 
                    // The database is built from the application context and then cached by
                    // DoubleCheck, so later DAO requests reuse it instead of opening another.
                    return (T) HiltModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 9: // com.meltavan.network.tor.TorMessageSender 
                    return (T) new TorMessageSender();

                    case 10: // com.meltavan.network.domain.service.MessageTransportService 
                    // TcpMessageTransport is the only implementation behind
                    // MessageTransportService here, so OutboxProcessor and P2PViewModel both talk
                    // through the same TCP transport object.
                    return (T) NetworkModule_ProvideMessageTransportServiceFactory.provideMessageTransportService(singletonCImpl.tcpMessageTransportProvider.get());

                    case 11: // com.meltavan.network.data.transport.TcpMessageTransport 
                    return (T) new TcpMessageTransport();

                    case 12: // com.meltavan.core.domain.repository.SecureMessageRepository 
                    // The repository combines the DAO, the CryptoService binding and the shared
                    // MessageKeyHolder; every message use case in this graph reaches storage
                    // through this one instance.
                    return (T) HiltModule_ProvideSecureMessageRepositoryFactory.provideSecureMessageRepository(singletonCImpl.provideSecureMessageDaoProvider.get(), singletonCImpl.provideCryptoServiceProvider.get(), singletonCImpl.messageKeyHolderProvider.get());

                    case 13: // com.meltavan.core.data.SecureMessageDao 
                    return (T) HiltModule_ProvideSecureMessageDaoFactory.provideSecureMessageDao(singletonCImpl.provideDatabaseProvider.get());

                    case 14: // com.meltavan.core.domain.crypto.CryptoService 
                    // CryptoServiceImpl wraps the same TraditionalCrypto that SecurityInitializer
                    // uses.
                    return (T) HiltModule_ProvideCryptoServiceFactory.provideCryptoService(singletonCImpl.cryptoServiceImplProvider.get());

                    case 15: // com.meltavan.core.domain.crypto.CryptoServiceImpl 
                    return (T) new CryptoServiceImpl(singletonCImpl.traditionalCryptoProvider.get());

                    case 16: // com.meltavan.core.security.MessageKeyHolder 
                    return (T) new MessageKeyHolder();

                    case 17: // com.meltavan.core.data.dao.GroupDao 
                    return (T) HiltModule_ProvideGroupDaoFactory.provideGroupDao(singletonCImpl.provideDatabaseProvider.get());

                    case 18: // com.meltavan.social.worker.RssFeedRefreshWorker_AssistedFactory 
                    // Like the outbox factory, each create() gives a new RssFeedRefreshWorker but
                    // reuses the cached RSS repository and fetcher that SocialFeedViewModel also
                    // receives.
                    return (T) new RssFeedRefreshWorker_AssistedFactory() {
                        @Override
                        public RssFeedRefreshWorker create(Context context2,
                                WorkerParameters params2) {
                            return new RssFeedRefreshWorker(context2, params2, singletonCImpl.provideRssFeedRepositoryProvider.get(), singletonCImpl.rssFeedFetcherProvider.get());
                        }
                    };

                    case 19: // com.meltavan.social.domain.repository.RssFeedRepository 
                    // RssFeedRepository is bound to the RssFeedRepositoryImpl built from the two
                    // social DAOs, both of which sit on one SocialDatabase.
                    return (T) SocialModule_ProvideRssFeedRepositoryFactory.provideRssFeedRepository(singletonCImpl.rssFeedRepositoryImplProvider.get());

                    case 20: // com.meltavan.social.data.repository.RssFeedRepositoryImpl 
                    return (T) new RssFeedRepositoryImpl(singletonCImpl.provideRssFeedDaoProvider.get(), singletonCImpl.provideRssFeedItemDaoProvider.get());

                    case 21: // com.meltavan.social.data.dao.RssFeedDao 
                    return (T) SocialModule_ProvideRssFeedDaoFactory.provideRssFeedDao(singletonCImpl.provideSocialDatabaseProvider.get());

                    case 22: // com.meltavan.social.data.db.SocialDatabase 
                    // A second, separate database built from the same application context; the RSS
                    // DAOs use it rather than SecureMessageDatabase.
                    return (T) SocialModule_ProvideSocialDatabaseFactory.provideSocialDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 23: // com.meltavan.social.data.dao.RssFeedItemDao 
                    return (T) SocialModule_ProvideRssFeedItemDaoFactory.provideRssFeedItemDao(singletonCImpl.provideSocialDatabaseProvider.get());

                    case 24: // com.meltavan.social.data.fetch.RssFeedFetcher 
                    return (T) new RssFeedFetcher();

                    case 25: // com.meltavan.core.data.preferences.UserSettingsRepository 
                    // Settings are backed by the application context only, so this case has no
                    // dependency on other providers.
                    return (T) new UserSettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 26: // com.meltavan.core.data.preferences.UserIdentityRepository 
                    // Identity storage needs the post-quantum crypto singleton in addition to the
                    // context.
                    return (T) new UserIdentityRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.postQuantumCryptoProvider.get());

                    case 27: // com.meltavan.app.recovery.IdentityRecoveryManager 
                    // Pulls in recovery phrase, identity, settings and Tor singletons, so the
                    // first backup or restore view model triggers construction of all four if they
                    // don't exist yet.
                    return (T) new IdentityRecoveryManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.recoveryPhraseManagerProvider.get(), singletonCImpl.userIdentityRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.torManagerProvider.get());

                    case 28: // com.meltavan.core.crypto.RecoveryPhraseManager 
                    return (T) new RecoveryPhraseManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 29: // com.meltavan.network.tor.TorManager 
                    return (T) new TorManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 30: // com.meltavan.core.data.repository.FriendRepository 
                    return (T) HiltModule_ProvideFriendRepositoryFactory.provideFriendRepository(singletonCImpl.provideFriendDaoProvider.get());

                    case 31: // com.meltavan.core.data.dao.FriendDao 
                    return (T) HiltModule_ProvideFriendDaoFactory.provideFriendDao(singletonCImpl.provideDatabaseProvider.get());

                    case 32: // com.meltavan.core.data.repository.GroupRepository 
                    // The group repository depends on two DAOs, the identity repository and the
                    // outbox repository, so creating it can also open the database and create the
                    // identity repository.
                    return (T) HiltModule_ProvideGroupRepositoryFactory.provideGroupRepository(singletonCImpl.provideGroupDaoProvider.get(), singletonCImpl.provideGroupMemberDaoProvider.get(), singletonCImpl.userIdentityRepositoryProvider.get(), singletonCImpl.provideOutboxRepositoryProvider.get());

                    case 33: // com.meltavan.core.data.dao.GroupMemberDao 
                    return (T) HiltModule_ProvideGroupMemberDaoFactory.provideGroupMemberDao(singletonCImpl.provideDatabaseProvider.get());

                    case 34: // com.meltavan.core.data.repository.SecureFeedRepository 
                    return (T) HiltModule_ProvideSecureFeedRepositoryFactory.provideSecureFeedRepository(singletonCImpl.provideSecureFeedItemDaoProvider.get());

                    case 35: // com.meltavan.core.data.dao.SecureFeedItemDao 
                    return (T) HiltModule_ProvideSecureFeedItemDaoFactory.provideSecureFeedItemDao(singletonCImpl.provideDatabaseProvider.get());

                    case 36: // com.meltavan.core.security.AppLockRepository 
                    return (T) new AppLockRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 37: // com.meltavan.core.security.MessageEncryptionKeyManager 
                    // The interface binding wraps the implementation cached at id 38;
                    // LockViewModel receives this interface value.
                    return (T) HiltModule_ProvideMessageEncryptionKeyManagerFactory.provideMessageEncryptionKeyManager(singletonCImpl.messageEncryptionKeyManagerImplProvider.get());

                    case 38: // com.meltavan.core.security.MessageEncryptionKeyManagerImpl 
                    // Shares the MessageKeyHolder from id 16 with the secure message repository,
                    // which ties key management and message storage to one holder.
                    return (T) new MessageEncryptionKeyManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.messageKeyHolderProvider.get());

                    case 39: // com.meltavan.core.data.repository.JoinRequestRepository 
                    return (T) HiltModule_ProvideJoinRequestRepositoryFactory.provideJoinRequestRepository(singletonCImpl.provideJoinRequestDaoProvider.get());

                    case 40: // com.meltavan.core.data.dao.JoinRequestDao 
                    return (T) HiltModule_ProvideJoinRequestDaoFactory.provideJoinRequestDao(singletonCImpl.provideDatabaseProvider.get());

                    case 41: // com.meltavan.network.domain.service.PeerDiscoveryService 
                    // PeerDiscoveryService is bound to NsdPeerDiscovery, itself cached once, so
                    // every discovery user shares one instance.
                    return (T) NetworkModule_ProvidePeerDiscoveryServiceFactory.providePeerDiscoveryService(singletonCImpl.nsdPeerDiscoveryProvider.get());

                    case 42: // com.meltavan.network.data.discovery.NsdPeerDiscovery 
                    return (T) new NsdPeerDiscovery(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 43: // com.meltavan.app.nearby.BleAdvertiser 
                    // The BLE and Wi-Fi Direct cases each take only the application context and
                    // are cached, so P2PViewModel instances all share one advertiser, scanner,
                    // discovery and transport.
                    return (T) new BleAdvertiser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 44: // com.meltavan.app.nearby.BleScanner 
                    return (T) new BleScanner(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 45: // com.meltavan.app.nearby.WifiDirectDiscovery 
                    return (T) new WifiDirectDiscovery(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 46: // com.meltavan.app.nearby.WifiDirectTransport 
                    return (T) new WifiDirectTransport(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 47: // com.meltavan.core.data.repository.SecureKeyRepository 
                    return (T) HiltModule_ProvideSecureKeyRepositoryFactory.provideSecureKeyRepository(singletonCImpl.provideSecureKeyDaoProvider.get());

                    case 48: // com.meltavan.core.data.dao.SecureKeyDao 
                    return (T) HiltModule_ProvideSecureKeyDaoFactory.provideSecureKeyDao(singletonCImpl.provideDatabaseProvider.get());

                    case 49: // com.meltavan.core.data.repository.SecurityAlertRepository 
                    return (T) HiltModule_ProvideSecurityAlertRepositoryFactory.provideSecurityAlertRepository(singletonCImpl.provideSecurityAlertDaoProvider.get());

                    case 50: // com.meltavan.core.data.dao.SecurityAlertDao 
                    return (T) HiltModule_ProvideSecurityAlertDaoFactory.provideSecurityAlertDao(singletonCImpl.provideDatabaseProvider.get());

                    // Reached only when an id outside 0 to 50 was given to a SwitchingProvider; it
                    // throws AssertionError carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
