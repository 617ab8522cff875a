/*
 * Builds and holds the application's object graph. A builder takes an AppModule and builds an
 * app-wide component, and that component creates per-activity child components on request. At
 * construction the app-wide component wires a chain of providers: the Application context feeds
 * settings, storage, JSON parsing, three HTTP clients and four REST interfaces, which feed a
 * RestClient, then a DataHandler, then the repositories. Most of these providers are cached, so
 * each graph holds one instance of each. Activity components reuse the parent's provider fields
 * and add activity-bound services plus a ViewModelFactory backed by a class-to-provider map. The
 * inject methods fill the fields of the application, services, workers, activities and fragments
 * from these providers.
 */
package at.mineto.xtranet.application.injection.component;

import android.app.Activity;
import android.app.Application;

import at.mineto.xtranet.application.MAppApplication;
import at.mineto.xtranet.application.MAppApplication_MembersInjector;
import at.mineto.xtranet.application.injection.ViewModelFactory;
import at.mineto.xtranet.application.injection.ViewModelFactory_Factory;
import at.mineto.xtranet.application.injection.module.ActivityModule;
import at.mineto.xtranet.application.injection.module.ActivityModule_ProvideActivityFactory;
import at.mineto.xtranet.application.injection.module.ActivityModule_ProvideDialogServiceFactory;
import at.mineto.xtranet.application.injection.module.ActivityModule_ProvideErrorHandlerFactory;
import at.mineto.xtranet.application.injection.module.ActivityModule_ProvideFragmentActivityFactory;
import at.mineto.xtranet.application.injection.module.ActivityModule_ProvideInAppReviewRepositoryFactory;
import at.mineto.xtranet.application.injection.module.ActivityModule_ProvideProgressServiceFactory;
import at.mineto.xtranet.application.injection.module.AppModule;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideAppLifecycleObserverFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideAppNetworkObserverFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideAppSettingsFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideApplicationContextFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideBasicHttpClientFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideClientHttpClientFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideConverterFactoryFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideCoroutineScopeFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideCustomerHttpClientFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideDataHandlerFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideDataStorageFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideDeleteAppDataUseCaseFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideLoggingInterceptorFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideLogoutHandlerFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideMoshiFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideOAuthBasicAuthRestInterfaceFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideOAuthBearerRestInterfaceFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvidePublicRestInterfaceFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideRestClientFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideRestInterfaceFactory;
import at.mineto.xtranet.application.injection.module.AppModule_ProvideRxPermissionFactory;
import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.LogoutHandler;
import at.mineto.xtranet.business.notificationcount.NotificationCountWorker;
import at.mineto.xtranet.business.notificationcount.NotificationCountWorker_MembersInjector;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.business.repositories.DataRepository;
import at.mineto.xtranet.business.repositories.DataRepositoryImpl;
import at.mineto.xtranet.business.repositories.DataRepositoryImpl_Factory;
import at.mineto.xtranet.business.repositories.DeviceInfoRepository;
import at.mineto.xtranet.business.repositories.DeviceInfoRepositoryImpl;
import at.mineto.xtranet.business.repositories.DeviceInfoRepositoryImpl_Factory;
import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.business.repositories.EasterGameRepositoryImpl;
import at.mineto.xtranet.business.repositories.EasterGameRepositoryImpl_Factory;
import at.mineto.xtranet.business.repositories.FinancialDataRepository;
import at.mineto.xtranet.business.repositories.FinancialDataRepositoryImpl;
import at.mineto.xtranet.business.repositories.FinancialDataRepositoryImpl_Factory;
import at.mineto.xtranet.business.repositories.HardwareRepository;
import at.mineto.xtranet.business.repositories.HardwareRepositoryImpl;
import at.mineto.xtranet.business.repositories.HardwareRepositoryImpl_Factory;
import at.mineto.xtranet.business.repositories.InAppReviewRepository;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepositoryImpl;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepositoryImpl_Factory;
import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.business.repositories.XmasGameRepositoryImpl;
import at.mineto.xtranet.business.repositories.XmasGameRepositoryImpl_Factory;
import at.mineto.xtranet.business.usecases.DeleteAppDataUseCase;
import at.mineto.xtranet.data.database.DataStorage;
import at.mineto.xtranet.data.rest.RestClient;
import at.mineto.xtranet.data.rest.oauth2.OAuthBasicAuthRestInterface;
import at.mineto.xtranet.data.rest.oauth2.OAuthBearerRestInterface;
import at.mineto.xtranet.data.rest.restinterface.PublicRestInterface;
import at.mineto.xtranet.data.rest.restinterface.RestInterface;
import at.mineto.xtranet.fcm.FcmNotificationListenerService;
import at.mineto.xtranet.fcm.FcmNotificationListenerService_MembersInjector;
import at.mineto.xtranet.features.appterms.AppTermsActivity;
import at.mineto.xtranet.features.appterms.AppTermsActivity_MembersInjector;
import at.mineto.xtranet.features.appterms.AppTermsViewModel;
import at.mineto.xtranet.features.appterms.AppTermsViewModel_Factory;
import at.mineto.xtranet.features.credit.CreditViewModel;
import at.mineto.xtranet.features.credit.CreditViewModel_Factory;
import at.mineto.xtranet.features.games.eastergame.EasterGameViewModel;
import at.mineto.xtranet.features.games.eastergame.EasterGameViewModel_Factory;
import at.mineto.xtranet.features.games.xmasgame.XmasGameViewModel;
import at.mineto.xtranet.features.games.xmasgame.XmasGameViewModel_Factory;
import at.mineto.xtranet.presentation.components.AppBarControl;
import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.components.MenuControl;
import at.mineto.xtranet.presentation.screens.MainActivity;
import at.mineto.xtranet.presentation.screens.MainActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerActivity;
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel;
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel_Factory;
import at.mineto.xtranet.presentation.screens.employeecard.ActivationActivity;
import at.mineto.xtranet.presentation.screens.employeecard.ActivationActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity;
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeecard.CardFragment;
import at.mineto.xtranet.presentation.screens.employeecard.CardFragment_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeecard.FinancialDataActivity;
import at.mineto.xtranet.presentation.screens.employeecard.FinancialDataActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsActivity;
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel;
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel_Factory;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardFragment;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardFragment_MembersInjector;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardViewModel;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardViewModel_Factory;
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionActivity;
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel;
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel_Factory;
import at.mineto.xtranet.presentation.screens.login.LoginActivity;
import at.mineto.xtranet.presentation.screens.login.LoginFragment;
import at.mineto.xtranet.presentation.screens.login.LoginFragment_MembersInjector;
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity;
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.profile.ProfileActivity;
import at.mineto.xtranet.presentation.screens.profile.ProfileActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.profile.ProfileFragment;
import at.mineto.xtranet.presentation.screens.settings.SettingsFragment;
import at.mineto.xtranet.presentation.screens.settings.SettingsFragment_MembersInjector;
import at.mineto.xtranet.presentation.screens.settings.SettingsViewModel;
import at.mineto.xtranet.presentation.screens.settings.SettingsViewModel_Factory;
import at.mineto.xtranet.presentation.screens.terms.TermsActivity;
import at.mineto.xtranet.presentation.screens.terms.TermsActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.web.WebActivity;
import at.mineto.xtranet.presentation.screens.web.WebActivity_MembersInjector;
import at.mineto.xtranet.presentation.screens.web.WebFragment;
import at.mineto.xtranet.presentation.screens.web.WebFragment_MembersInjector;
import at.mineto.xtranet.presentation.screens.web.WebViewModel;
import at.mineto.xtranet.presentation.screens.web.WebViewModel_Factory;
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver;
import at.mineto.xtranet.presentation.viewservices.AppNetworkObserver;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import com.squareup.moshi.Moshi;
import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;

/**
 * Static entry point only: the private constructor blocks instances, and all real state lives in
 * the AppComponentImpl objects that the builder creates.
 */
@SuppressWarnings("all")
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder with no module set, so appModule(...) has to be called
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module. Calling build() a second time on the same builder creates
   * a second graph, independent of the first and with its own cached objects.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions, which throws NullPointerException, so a missing
     * module fails here rather than deep inside a provider. If called twice, the last module wins.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call constructs a new AppComponentImpl. Two builds therefore give two graphs that do
     * not share their DataHandler, repositories, HTTP clients or settings.
     */
    public AppComponent build() {
      // Throws if appModule(...) was never called, since every app-wide provider and both direct
      // module calls read from this module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * App-wide component. It owns the cached providers for the whole application and is the outer
   * instance of every ActivityComponentImpl, whose code reads these fields directly.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept for the module calls that bypass providers: creating coroutine scopes in
     * injectMAppApplication and in the child's inAppReviewRepository().
     */
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Cached Application instance. It is the root dependency for settings, storage, the
     * DataHandler, the network observer, RxPermission and several repositories and view models.
     */
    private Provider<Application> provideApplicationContextProvider;

    private Provider<AppLifecycleObserver> provideAppLifecycleObserverProvider;

    /**
     * One AppSettings per graph. It is passed to two HTTP clients, the DataHandler, the game and
     * badge repositories, the delete use case, the FCM service and several activity-level objects.
     */
    private Provider<AppSettings> provideAppSettingsProvider;

    private Provider<DataStorage> provideDataStorageProvider;

    /**
     * A single Moshi instance, used both by the converter factory and directly by RestClient.
     */
    private Provider<Moshi> provideMoshiProvider;

    private Provider<Converter.Factory> provideConverterFactoryProvider;

    /**
     * One logging interceptor, shared by all three OkHttpClient providers.
     */
    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    /**
     * First of three OkHttpClient providers. They share a type and differ only in module method
     * and inputs. This one takes the logging interceptor and AppSettings, and backs both the
     * public and the OAuth bearer interfaces.
     */
    private Provider<OkHttpClient> provideClientHttpClientProvider;

    private Provider<PublicRestInterface> providePublicRestInterfaceProvider;

    private Provider<OAuthBearerRestInterface> provideOAuthBearerRestInterfaceProvider;

    /**
     * Built from the logging interceptor alone, without AppSettings. Only the OAuth basic-auth
     * interface uses it.
     */
    private Provider<OkHttpClient> provideBasicHttpClientProvider;

    private Provider<OAuthBasicAuthRestInterface> provideOAuthBasicAuthRestInterfaceProvider;

    private Provider<LogoutHandler> provideLogoutHandlerProvider;

    /**
     * The only client that also receives the LogoutHandler, in addition to the logging interceptor
     * and AppSettings. It backs RestInterface.
     */
    private Provider<OkHttpClient> provideCustomerHttpClientProvider;

    private Provider<RestInterface> provideRestInterfaceProvider;

    /**
     * Combines all four REST interfaces with Moshi. The DataHandler and
     * FinancialDataRepositoryImpl both take it.
     */
    private Provider<RestClient> provideRestClientProvider;

    /**
     * Central cached DataHandler. The same instance is injected under many field names (user
     * service, credential vault, menu element service, data handler), so a change to what this
     * provides reaches all of those fields at once.
     */
    private Provider<DataHandler> provideDataHandlerProvider;

    private Provider<CoroutineScope> provideCoroutineScopeProvider;

    /**
     * Unscoped factory: each get() on it would build a new DataRepositoryImpl with a new coroutine
     * scope. Injection sites read bindDataRepositoryProvider instead, which caches the first
     * result. The Easter, Xmas, notification badge, hardware, device info and financial
     * repositories below follow the same pairing of raw factory and cached interface provider.
     */
    private Provider<DataRepositoryImpl> dataRepositoryImplProvider;

    /**
     * Cached wrapper around the factory above and the one every injection site reads, so one
     * DataRepository exists per graph.
     */
    private Provider<DataRepository> bindDataRepositoryProvider;

    private Provider<EasterGameRepositoryImpl> easterGameRepositoryImplProvider;

    private Provider<EasterGameRepository> bindEasterGameRepositoryProvider;

    private Provider<XmasGameRepositoryImpl> xmasGameRepositoryImplProvider;

    private Provider<XmasGameRepository> bindXmasGameRepositoryProvider;

    private Provider<NotificationBadgeRepositoryImpl> notificationBadgeRepositoryImplProvider;

    private Provider<NotificationBadgeRepository> bindNotificationBadgeRepositoryProvider;

    /**
     * Cached network-state observer. Only the child component's inAppReviewRepository() uses it.
     */
    private Provider<AppNetworkObserver> provideAppNetworkObserverProvider;

    /**
     * Cached RxPermission, shared by the hardware and device info repositories.
     */
    private Provider<RxPermission> provideRxPermissionProvider;

    private Provider<HardwareRepositoryImpl> hardwareRepositoryImplProvider;

    private Provider<HardwareRepository> bindHardwareRepositoryProvider;

    /**
     * Cached delete use case built from context, settings, storage and the DataHandler.
     * SettingsViewModel consumes it.
     */
    private Provider<DeleteAppDataUseCase> provideDeleteAppDataUseCaseProvider;

    private Provider<DeviceInfoRepositoryImpl> deviceInfoRepositoryImplProvider;

    private Provider<DeviceInfoRepository> bindDeviceInfoRepositoryProvider;

    private Provider<FinancialDataRepositoryImpl> financialDataRepositoryImplProvider;

    private Provider<FinancialDataRepository> bindFinancialDataRepositoryProvider;

    /**
     * The module must be stored before initialize() runs, because later direct calls (in
     * injectMAppApplication and inAppReviewRepository) read the appModule field.
     */
    private AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);

    }

    /**
     * Wires every app-wide provider once, in dependency order. Each line passes fields assigned
     * above it, so moving a line ahead of its dependencies would hand a null provider to a
     * factory. Providers are only connected here: DoubleCheck defers the module call to the first
     * get() and returns that same value afterwards. The unchecked raw casts adapt typed Impl
     * factories to interface-typed fields and to javax.inject.Provider parameters.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
      // The context comes first because settings, storage, the DataHandler and most repositories
      // below take it.
      this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
      this.provideAppLifecycleObserverProvider = DoubleCheck.provider(AppModule_ProvideAppLifecycleObserverFactory.create(appModuleParam));
      // Settings and storage both depend on the context provider assigned just above.
      this.provideAppSettingsProvider = DoubleCheck.provider(AppModule_ProvideAppSettingsFactory.create(appModuleParam, provideApplicationContextProvider));
      this.provideDataStorageProvider = DoubleCheck.provider(AppModule_ProvideDataStorageFactory.create(appModuleParam, provideApplicationContextProvider));
      this.provideMoshiProvider = DoubleCheck.provider(AppModule_ProvideMoshiFactory.create(appModuleParam));
      // Takes the Moshi provider, so Moshi has to be assigned first. RestClient later reuses the
      // same cached Moshi directly.
      this.provideConverterFactoryProvider = DoubleCheck.provider(AppModule_ProvideConverterFactoryFactory.create(appModuleParam, provideMoshiProvider));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(AppModule_ProvideLoggingInterceptorFactory.create(appModuleParam));
      // Example of the lazy chain: the first get() on providePublicRestInterfaceProvider asks this
      // client provider. That in turn asks the interceptor and AppSettings providers; each is
      // built once and then returned from cache.
      this.provideClientHttpClientProvider = DoubleCheck.provider(AppModule_ProvideClientHttpClientFactory.create(appModuleParam, provideLoggingInterceptorProvider, provideAppSettingsProvider));
      this.providePublicRestInterfaceProvider = DoubleCheck.provider(AppModule_ProvidePublicRestInterfaceFactory.create(appModuleParam, provideConverterFactoryProvider, provideClientHttpClientProvider));
      this.provideOAuthBearerRestInterfaceProvider = DoubleCheck.provider(AppModule_ProvideOAuthBearerRestInterfaceFactory.create(appModuleParam, provideConverterFactoryProvider, provideClientHttpClientProvider));
      this.provideBasicHttpClientProvider = DoubleCheck.provider(AppModule_ProvideBasicHttpClientFactory.create(appModuleParam, provideLoggingInterceptorProvider));
      this.provideOAuthBasicAuthRestInterfaceProvider = DoubleCheck.provider(AppModule_ProvideOAuthBasicAuthRestInterfaceFactory.create(appModuleParam, provideConverterFactoryProvider, provideBasicHttpClientProvider));
      // Needs only the module, but has to exist before the customer client on the next line, which
      // takes it as an input.
      this.provideLogoutHandlerProvider = DoubleCheck.provider(AppModule_ProvideLogoutHandlerFactory.create(appModuleParam));
      this.provideCustomerHttpClientProvider = DoubleCheck.provider(AppModule_ProvideCustomerHttpClientFactory.create(appModuleParam, provideLoggingInterceptorProvider, provideAppSettingsProvider, provideLogoutHandlerProvider));
      this.provideRestInterfaceProvider = DoubleCheck.provider(AppModule_ProvideRestInterfaceFactory.create(appModuleParam, provideConverterFactoryProvider, provideCustomerHttpClientProvider));
      // RestClient takes all four interfaces plus Moshi, so it can only be wired after each of
      // them.
      this.provideRestClientProvider = DoubleCheck.provider(AppModule_ProvideRestClientFactory.create(appModuleParam, providePublicRestInterfaceProvider, provideOAuthBearerRestInterfaceProvider, provideOAuthBasicAuthRestInterfaceProvider, provideRestInterfaceProvider, provideMoshiProvider));
      // Last link of the data chain: context, settings, storage and RestClient. Nearly every
      // provider after this line depends on it.
      this.provideDataHandlerProvider = DoubleCheck.provider(AppModule_ProvideDataHandlerFactory.create(appModuleParam, provideApplicationContextProvider, provideAppSettingsProvider, provideDataStorageProvider, provideRestClientProvider));
      // Not wrapped in DoubleCheck, so every get() calls the module's provideCoroutineScope again.
      // Each repository below, and each direct call in injectMAppApplication and
      // inAppReviewRepository, receives its own scope instance rather than one shared scope.
      this.provideCoroutineScopeProvider = AppModule_ProvideCoroutineScopeFactory.create(appModuleParam);
      // Receives the unscoped coroutine-scope provider. Because the next line caches the
      // repository, only one scope is drawn for it per graph, and that happens at its first get().
      this.dataRepositoryImplProvider = DataRepositoryImpl_Factory.create(provideCoroutineScopeProvider, provideDataHandlerProvider);
      this.bindDataRepositoryProvider = DoubleCheck.provider((Provider) dataRepositoryImplProvider);
      this.easterGameRepositoryImplProvider = EasterGameRepositoryImpl_Factory.create(provideCoroutineScopeProvider, provideDataHandlerProvider, provideAppSettingsProvider);
      this.bindEasterGameRepositoryProvider = DoubleCheck.provider((Provider) easterGameRepositoryImplProvider);
      this.xmasGameRepositoryImplProvider = XmasGameRepositoryImpl_Factory.create(provideCoroutineScopeProvider, provideDataHandlerProvider, provideAppSettingsProvider);
      this.bindXmasGameRepositoryProvider = DoubleCheck.provider((Provider) xmasGameRepositoryImplProvider);
      // The DataHandler provider is cast to javax.inject.Provider for this parameter. This
      // repository is the only one here that also takes the lifecycle observer.
      this.notificationBadgeRepositoryImplProvider = NotificationBadgeRepositoryImpl_Factory.create(provideApplicationContextProvider, (javax.inject.Provider) provideDataHandlerProvider, provideDataStorageProvider, provideAppSettingsProvider, provideAppLifecycleObserverProvider);
      this.bindNotificationBadgeRepositoryProvider = DoubleCheck.provider((Provider) notificationBadgeRepositoryImplProvider);
      this.provideAppNetworkObserverProvider = DoubleCheck.provider(AppModule_ProvideAppNetworkObserverFactory.create(appModuleParam, provideApplicationContextProvider));
      this.provideRxPermissionProvider = DoubleCheck.provider(AppModule_ProvideRxPermissionFactory.create(appModuleParam, provideApplicationContextProvider));
      // Needs only context and RxPermission, so it is the one repository here that takes no
      // DataHandler.
      this.hardwareRepositoryImplProvider = HardwareRepositoryImpl_Factory.create(provideApplicationContextProvider, provideRxPermissionProvider);
      this.bindHardwareRepositoryProvider = DoubleCheck.provider((Provider) hardwareRepositoryImplProvider);
      // Wired after the DataHandler because the use case takes it as its last input.
      this.provideDeleteAppDataUseCaseProvider = DoubleCheck.provider(AppModule_ProvideDeleteAppDataUseCaseFactory.create(appModuleParam, provideApplicationContextProvider, provideAppSettingsProvider, provideDataStorageProvider, provideDataHandlerProvider));
      // The same DataHandler provider fills two constructor parameters, so
      // DeviceInfoRepositoryImpl receives one object in two roles.
      this.deviceInfoRepositoryImplProvider = DeviceInfoRepositoryImpl_Factory.create(provideApplicationContextProvider, (javax.inject.Provider) provideDataHandlerProvider, (javax.inject.Provider) provideDataHandlerProvider, provideRxPermissionProvider);
      this.bindDeviceInfoRepositoryProvider = DoubleCheck.provider((Provider) deviceInfoRepositoryImplProvider);
      // Reads RestClient directly, alongside the DataHandler and storage.
      this.financialDataRepositoryImplProvider = FinancialDataRepositoryImpl_Factory.create(provideRestClientProvider, (javax.inject.Provider) provideDataHandlerProvider, provideDataStorageProvider);
      this.bindFinancialDataRepositoryProvider = DoubleCheck.provider((Provider) financialDataRepositoryImplProvider);
    }

    /**
     * Forwards to injectMAppApplication. The application's injected fields stay unset until this
     * has run.
     */
    @Override
    public void inject(MAppApplication mAppApplication) {
      injectMAppApplication(mAppApplication);
    }

    /**
     * Fills the FCM service's application, settings and DataHandler fields with the graph's cached
     * instances.
     */
    @Override
    public void inject(FcmNotificationListenerService fcmNotificationListenerService) {
      injectFcmNotificationListenerService(fcmNotificationListenerService);
    }

    /**
     * The worker receives only the cached notification badge repository.
     */
    @Override
    public void inject(NotificationCountWorker notificationCountWorker) {
      injectNotificationCountWorker(notificationCountWorker);
    }

    /**
     * Returns the cached Application, the same object on every call within this graph.
     */
    @Override
    public Application application() {
      return provideApplicationContextProvider.get();
    }

    /**
     * Exposes the cached lifecycle observer, so callers outside injection see the same instance
     * that injected classes hold.
     */
    @Override
    public AppLifecycleObserver appLifecycleObserver() {
      return provideAppLifecycleObserverProvider.get();
    }

    /**
     * Each call creates a new child bound to the given ActivityModule, and a null module throws at
     * once. Children share this graph's cached objects, but each has its own view-model providers
     * and its own cached ViewModelFactory.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(activityModule);
    }

    /**
     * Fills eight fields. userService and dataHandler receive the same cached DataHandler. The
     * first get() on each repository provider here creates that repository, so injecting the
     * application triggers creation of the data, Easter and Xmas repositories.
     */
    private MAppApplication injectMAppApplication(MAppApplication instance) {
      MAppApplication_MembersInjector.injectUserService(instance, provideDataHandlerProvider.get());
      MAppApplication_MembersInjector.injectAppLifecycleObserver(instance, provideAppLifecycleObserverProvider.get());
      MAppApplication_MembersInjector.injectDataRepository(instance, bindDataRepositoryProvider.get());
      MAppApplication_MembersInjector.injectEasterGameRepository(instance, bindEasterGameRepositoryProvider.get());
      MAppApplication_MembersInjector.injectXmasGameRepository(instance, bindXmasGameRepositoryProvider.get());
      // Called straight on the stored appModule rather than through provideCoroutineScopeProvider;
      // the result is the same uncached call.
      MAppApplication_MembersInjector.injectApplicationScope(instance, AppModule_ProvideCoroutineScopeFactory.provideCoroutineScope(appModule));
      MAppApplication_MembersInjector.injectDataHandler(instance, provideDataHandlerProvider.get());
      MAppApplication_MembersInjector.injectLogoutHandler(instance, provideLogoutHandlerProvider.get());
      return instance;
    }

    /**
     * All three values are cached app-wide, so the service shares them with the application and
     * with activities.
     */
    private FcmNotificationListenerService injectFcmNotificationListenerService(FcmNotificationListenerService instance) {
      FcmNotificationListenerService_MembersInjector.injectApplication(instance, provideApplicationContextProvider.get());
      FcmNotificationListenerService_MembersInjector.injectMPrefs(instance, provideAppSettingsProvider.get());
      FcmNotificationListenerService_MembersInjector.injectUserService(instance, provideDataHandlerProvider.get());
      return instance;
    }

    private NotificationCountWorker injectNotificationCountWorker(NotificationCountWorker instance) {
      NotificationCountWorker_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
      return instance;
    }

    /**
     * Per-activity child component. As an inner class it reads the parent's provider fields
     * directly, adds providers bound to one ActivityModule and keeps a single ViewModelFactory for
     * its lifetime.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      /**
       * Read by the helper methods at the end of this class, which call the module on every use
       * instead of going through a cached provider.
       */
      private final ActivityModule activityModule;

      private final ActivityComponentImpl activityComponentImpl = this;

      /**
       * Unscoped: each get() asks the module for the activity again. It is used only to build
       * provideDialogServiceProvider.
       */
      private Provider<Activity> provideActivityProvider;

      /**
       * View-model providers are unscoped, so each get() constructs a new view model. They are
       * reached only through the class-keyed map below.
       */
      private Provider<BarcodeScannerViewModel> barcodeScannerViewModelProvider;

      private Provider<EmployeeIdCardViewModel> employeeIdCardViewModelProvider;

      private Provider<CardTermsViewModel> cardTermsViewModelProvider;

      private Provider<GroupSelectionViewModel> groupSelectionViewModelProvider;

      /**
       * Unscoped dialog-service provider, used only by the Easter and Xmas view-model factories.
       * Injected fields use dialogService() instead.
       */
      private Provider<DialogService> provideDialogServiceProvider;

      private Provider<EasterGameViewModel> easterGameViewModelProvider;

      private Provider<XmasGameViewModel> xmasGameViewModelProvider;

      private Provider<AppTermsViewModel> appTermsViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<CreditViewModel> creditViewModelProvider;

      /**
       * Raw-typed provider of a map from view-model class to the provider that builds it; it is
       * handed to ViewModelFactory.
       */
      private Provider mapOfClassOfAndProviderOfViewModelProvider;

      /**
       * Cached, so every activity or fragment injected through this child receives the same
       * ViewModelFactory instance.
       */
      private Provider<ViewModelFactory> viewModelFactoryProvider;

      private ActivityComponentImpl(ActivityModule activityModuleParam) {
        this.activityModule = activityModuleParam;
        initialize(activityModuleParam);

      }

      /**
       * View-model providers are wired before the map that holds them, provideActivityProvider
       * before provideDialogServiceProvider, and that before the Easter and Xmas factories. Parent
       * fields are already set, because the parent's constructor finishes its own initialize()
       * before activityComponent(...) can be called.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ActivityModule activityModuleParam) {
        this.barcodeScannerViewModelProvider = BarcodeScannerViewModel_Factory.create(bindHardwareRepositoryProvider);
        // The DataHandler provider is cast to javax.inject.Provider to match this factory's
        // parameter; the card terms factory on the next line does the same.
        this.employeeIdCardViewModelProvider = EmployeeIdCardViewModel_Factory.create((javax.inject.Provider) provideDataHandlerProvider);
        this.cardTermsViewModelProvider = CardTermsViewModel_Factory.create((javax.inject.Provider) provideDataHandlerProvider);
        // Group selection takes the app context and the cached DataRepository, both from the
        // parent.
        this.groupSelectionViewModelProvider = GroupSelectionViewModel_Factory.create(provideApplicationContextProvider, bindDataRepositoryProvider);
        this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModuleParam);
        this.provideDialogServiceProvider = ActivityModule_ProvideDialogServiceFactory.create(activityModuleParam, provideActivityProvider);
        this.easterGameViewModelProvider = EasterGameViewModel_Factory.create(bindEasterGameRepositoryProvider, provideDialogServiceProvider);
        this.xmasGameViewModelProvider = XmasGameViewModel_Factory.create(bindXmasGameRepositoryProvider, provideDialogServiceProvider);
        this.appTermsViewModelProvider = AppTermsViewModel_Factory.create(provideDataHandlerProvider, provideAppSettingsProvider);
        // SettingsViewModel draws on five sources, one activity-bound (the unscoped dialog
        // service) and four app-wide.
        this.settingsViewModelProvider = SettingsViewModel_Factory.create(provideApplicationContextProvider, provideDialogServiceProvider, provideDeleteAppDataUseCaseProvider, (javax.inject.Provider) provideDataHandlerProvider, bindDeviceInfoRepositoryProvider);
        // Receives the DataHandler provider twice, once typed and once cast, so two of
        // CreditViewModel's parameters are the same object.
        this.creditViewModelProvider = CreditViewModel_Factory.create(provideDataHandlerProvider, bindFinancialDataRepositoryProvider, (javax.inject.Provider) provideDataHandlerProvider, provideApplicationContextProvider);
        // Ten entries, matching the expected size passed to builder(10); a new view model needs
        // its own put(...) here. WebViewModel's factory takes no inputs and is created inline.
        // Example: looking up SettingsViewModel.class yields settingsViewModelProvider, whose
        // get() builds a new SettingsViewModel from context, dialog service, delete use case,
        // DataHandler and device info repository.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(10).put(BarcodeScannerViewModel.class, (Provider) barcodeScannerViewModelProvider).put(EmployeeIdCardViewModel.class, (Provider) employeeIdCardViewModelProvider).put(WebViewModel.class, (Provider) WebViewModel_Factory.create()).put(CardTermsViewModel.class, (Provider) cardTermsViewModelProvider).put(GroupSelectionViewModel.class, (Provider) groupSelectionViewModelProvider).put(EasterGameViewModel.class, (Provider) easterGameViewModelProvider).put(XmasGameViewModel.class, (Provider) xmasGameViewModelProvider).put(AppTermsViewModel.class, (Provider) appTermsViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(CreditViewModel.class, (Provider) creditViewModelProvider).build();
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      }

      /**
       * Each inject method here forwards to a private helper that sets the target's fields one by
       * one and returns the same instance.
       */
      @Override
      public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
      }

      @Override
      public void inject(TermsActivity termsActivity) {
        injectTermsActivity(termsActivity);
      }

      @Override
      public void inject(PrivacyActivity privacyActivity) {
        injectPrivacyActivity(privacyActivity);
      }

      /**
       * Sets no members: the method returns without touching the LoginActivity instance.
       */
      @Override
      public void inject(LoginActivity loginActivity) {
      }

      @Override
      public void inject(ActivationActivity activationActivity) {
        injectActivationActivity(activationActivity);
      }

      @Override
      public void inject(CardActivity cardActivity) {
        injectCardActivity(cardActivity);
      }

      @Override
      public void inject(EmployeeIdCardActivity employeeIdCardActivity) {
        injectEmployeeIdCardActivity(employeeIdCardActivity);
      }

      @Override
      public void inject(WebActivity webActivity) {
        injectWebActivity(webActivity);
      }

      @Override
      public void inject(ProfileActivity profileActivity) {
        injectProfileActivity(profileActivity);
      }

      @Override
      public void inject(BarcodeScannerActivity barcodeScannerActivity) {
        injectBarcodeScannerActivity(barcodeScannerActivity);
      }

      @Override
      public void inject(CardTermsActivity cardTermsActivity) {
        injectCardTermsActivity(cardTermsActivity);
      }

      @Override
      public void inject(GroupSelectionActivity groupSelectionActivity) {
        injectGroupSelectionActivity(groupSelectionActivity);
      }

      @Override
      public void inject(AppTermsActivity appTermsActivity) {
        injectAppTermsActivity(appTermsActivity);
      }

      @Override
      public void inject(FinancialDataActivity financialDataActivity) {
        injectFinancialDataActivity(financialDataActivity);
      }

      @Override
      public void inject(LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
      }

      @Override
      public void inject(WebFragment webFragment) {
        injectWebFragment(webFragment);
      }

      @Override
      public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
      }

      @Override
      public void inject(CardFragment cardFragment) {
        injectCardFragment(cardFragment);
      }

      @Override
      public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
      }

      @Override
      public void inject(EmployeeIdCardFragment employeeIdCardFragment) {
        injectEmployeeIdCardFragment(employeeIdCardFragment);
      }

      /**
       * Fills fifteen fields. Four of them (mCredentialVault, mUserService, mMenuElementService,
       * credentialVault) receive the same cached DataHandler. Dialog service, error handler,
       * progress service, inAppReviewRepository and both game view models come from helpers that
       * call the module afresh.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectMCredentialVault(instance, provideDataHandlerProvider.get());
        MainActivity_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        MainActivity_MembersInjector.injectEasterGameRepository(instance, bindEasterGameRepositoryProvider.get());
        MainActivity_MembersInjector.injectXmasGameRepository(instance, bindXmasGameRepositoryProvider.get());
        MainActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        MainActivity_MembersInjector.injectMMenuElementService(instance, provideDataHandlerProvider.get());
        MainActivity_MembersInjector.injectCredentialVault(instance, provideDataHandlerProvider.get());
        MainActivity_MembersInjector.injectMDialogService(instance, dialogService());
        // errorHandler() makes its own dialogService() call, so the handler's dialog service comes
        // from a separate module call from the one in mDialogService.
        MainActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
        MainActivity_MembersInjector.injectAppLifecycleObserver(instance, provideAppLifecycleObserverProvider.get());
        MainActivity_MembersInjector.injectMPrefs(instance, provideAppSettingsProvider.get());
        MainActivity_MembersInjector.injectProgressService(instance, progressService());
        MainActivity_MembersInjector.injectInAppReviewRepository(instance, inAppReviewRepository());
        // These two view models are built with new in the helpers below, not taken from
        // viewModelFactoryProvider, so they are separate from any the factory hands out later.
        MainActivity_MembersInjector.injectEasterGameViewModel(instance, easterGameViewModel());
        MainActivity_MembersInjector.injectXmasGameViewModel(instance, xmasGameViewModel());
        return instance;
      }

      /**
       * Terms and privacy activities receive the same five dependencies in the same order; the
       * user and menu element fields both hold the cached DataHandler.
       */
      private TermsActivity injectTermsActivity(TermsActivity instance) {
        TermsActivity_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        TermsActivity_MembersInjector.injectMMenuElementService(instance, provideDataHandlerProvider.get());
        TermsActivity_MembersInjector.injectMDialogService(instance, dialogService());
        TermsActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
        TermsActivity_MembersInjector.injectProgressService(instance, progressService());
        return instance;
      }

      private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
        PrivacyActivity_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        PrivacyActivity_MembersInjector.injectMMenuElementService(instance, provideDataHandlerProvider.get());
        PrivacyActivity_MembersInjector.injectMDialogService(instance, dialogService());
        PrivacyActivity_MembersInjector.injectMErrorHandler(instance, errorHandler());
        PrivacyActivity_MembersInjector.injectProgressService(instance, progressService());
        return instance;
      }

      /**
       * Mixes activity-bound helpers (dialog, error handler, progress) with the app-wide badge
       * repository and DataHandler.
       */
      private ActivationActivity injectActivationActivity(ActivationActivity instance) {
        ActivationActivity_MembersInjector.injectDialogService(instance, dialogService());
        ActivationActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        ActivationActivity_MembersInjector.injectUserService(instance, provideDataHandlerProvider.get());
        ActivationActivity_MembersInjector.injectErrorHandler(instance, errorHandler());
        ActivationActivity_MembersInjector.injectProgressService(instance, progressService());
        return instance;
      }

      /**
       * Only two fields, and both hold app-wide cached instances.
       */
      private CardActivity injectCardActivity(CardActivity instance) {
        CardActivity_MembersInjector.injectUserService(instance, provideDataHandlerProvider.get());
        CardActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        return instance;
      }

      /**
       * menuElementService is again the cached DataHandler.
       */
      private EmployeeIdCardActivity injectEmployeeIdCardActivity(EmployeeIdCardActivity instance) {
        EmployeeIdCardActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        EmployeeIdCardActivity_MembersInjector.injectMenuElementService(instance, provideDataHandlerProvider.get());
        return instance;
      }

      private WebActivity injectWebActivity(WebActivity instance) {
        WebActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        WebActivity_MembersInjector.injectDataRepository(instance, bindDataRepositoryProvider.get());
        return instance;
      }

      private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        ProfileActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        return instance;
      }

      /**
       * Receives the shared ViewModelFactory, which finds BarcodeScannerViewModel through the map
       * and builds it from the cached hardware repository.
       */
      private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
        BarcodeScannerActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BarcodeScannerActivity_MembersInjector.injectMDialogService(instance, dialogService());
        BarcodeScannerActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        return instance;
      }

      /**
       * Gets the factory for CardTermsViewModel plus three other fields; errorHandler() and
       * progressService() are fresh module calls.
       */
      private CardTermsActivity injectCardTermsActivity(CardTermsActivity instance) {
        CardTermsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        CardTermsActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        CardTermsActivity_MembersInjector.injectProgressService(instance, progressService());
        CardTermsActivity_MembersInjector.injectErrorHandler(instance, errorHandler());
        return instance;
      }

      /**
       * The activity gets the cached DataRepository directly, and GroupSelectionViewModel built by
       * the factory holds the same instance.
       */
      private GroupSelectionActivity injectGroupSelectionActivity(GroupSelectionActivity instance) {
        GroupSelectionActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        GroupSelectionActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        GroupSelectionActivity_MembersInjector.injectDataRepository(instance, bindDataRepositoryProvider.get());
        return instance;
      }

      /**
       * Only the factory is injected; AppTermsViewModel itself comes from the map, built with the
       * DataHandler and AppSettings.
       */
      private AppTermsActivity injectAppTermsActivity(AppTermsActivity instance) {
        AppTermsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }

      /**
       * userService and credentialVault are the same DataHandler instance.
       */
      private FinancialDataActivity injectFinancialDataActivity(FinancialDataActivity instance) {
        FinancialDataActivity_MembersInjector.injectUserService(instance, provideDataHandlerProvider.get());
        FinancialDataActivity_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        FinancialDataActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        FinancialDataActivity_MembersInjector.injectProgressService(instance, progressService());
        FinancialDataActivity_MembersInjector.injectCredentialVault(instance, provideDataHandlerProvider.get());
        return instance;
      }

      /**
       * Unlike LoginActivity, LoginFragment gets five fields, including both game repositories and
       * an AppBarControl built for the current activity.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        LoginFragment_MembersInjector.injectMDialogService(instance, dialogService());
        LoginFragment_MembersInjector.injectEasterGameRepository(instance, bindEasterGameRepositoryProvider.get());
        LoginFragment_MembersInjector.injectXmasGameRepository(instance, bindXmasGameRepositoryProvider.get());
        LoginFragment_MembersInjector.injectSetAppBarControl(instance, appBarControl());
        return instance;
      }

      /**
       * Fills eleven fields, the largest fragment set. It includes the hardware and device info
       * repositories and both the app-bar and menu controls, each built by its own module call.
       */
      private WebFragment injectWebFragment(WebFragment instance) {
        WebFragment_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        WebFragment_MembersInjector.injectMMenuElementService(instance, provideDataHandlerProvider.get());
        WebFragment_MembersInjector.injectMDialogService(instance, dialogService());
        WebFragment_MembersInjector.injectProgressService(instance, progressService());
        WebFragment_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        WebFragment_MembersInjector.injectHardwareRepository(instance, bindHardwareRepositoryProvider.get());
        WebFragment_MembersInjector.injectDeviceInfoRepository(instance, bindDeviceInfoRepositoryProvider.get());
        WebFragment_MembersInjector.injectDataRepository(instance, bindDataRepositoryProvider.get());
        WebFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        WebFragment_MembersInjector.injectSetAppBarControl(instance, appBarControl());
        WebFragment_MembersInjector.injectSetMMenuControl(instance, menuControl());
        return instance;
      }

      /**
       * Uses WebFragment's member injector with the same eleven values as injectWebFragment. A
       * change made there needs the same change here for ProfileFragment to receive it.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        WebFragment_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        WebFragment_MembersInjector.injectMMenuElementService(instance, provideDataHandlerProvider.get());
        WebFragment_MembersInjector.injectMDialogService(instance, dialogService());
        WebFragment_MembersInjector.injectProgressService(instance, progressService());
        WebFragment_MembersInjector.injectNotificationBadgeRepository(instance, bindNotificationBadgeRepositoryProvider.get());
        WebFragment_MembersInjector.injectHardwareRepository(instance, bindHardwareRepositoryProvider.get());
        WebFragment_MembersInjector.injectDeviceInfoRepository(instance, bindDeviceInfoRepositoryProvider.get());
        WebFragment_MembersInjector.injectDataRepository(instance, bindDataRepositoryProvider.get());
        WebFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        WebFragment_MembersInjector.injectSetAppBarControl(instance, appBarControl());
        WebFragment_MembersInjector.injectSetMMenuControl(instance, menuControl());
        return instance;
      }

      /**
       * userService and credentialVault receive the same DataHandler, and the game repositories
       * are the same cached ones MainActivity holds.
       */
      private CardFragment injectCardFragment(CardFragment instance) {
        CardFragment_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        CardFragment_MembersInjector.injectMDialogService(instance, dialogService());
        CardFragment_MembersInjector.injectCredentialVault(instance, provideDataHandlerProvider.get());
        CardFragment_MembersInjector.injectProgressService(instance, progressService());
        CardFragment_MembersInjector.injectEasterGameRepository(instance, bindEasterGameRepositoryProvider.get());
        CardFragment_MembersInjector.injectXmasGameRepository(instance, bindXmasGameRepositoryProvider.get());
        CardFragment_MembersInjector.injectSetAppBarControl(instance, appBarControl());
        return instance;
      }

      /**
       * Mixes the shared ViewModelFactory, used for SettingsViewModel, with direct fields; the
       * menu element and user service fields are the same DataHandler.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        SettingsFragment_MembersInjector.injectMMenuElementService(instance, provideDataHandlerProvider.get());
        SettingsFragment_MembersInjector.injectMUserService(instance, provideDataHandlerProvider.get());
        SettingsFragment_MembersInjector.injectMDialogService(instance, dialogService());
        SettingsFragment_MembersInjector.injectProgressService(instance, progressService());
        SettingsFragment_MembersInjector.injectSetAppBarControl(instance, appBarControl());
        return instance;
      }

      /**
       * Only three fields; EmployeeIdCardViewModel comes from the factory, built with the
       * DataHandler.
       */
      private EmployeeIdCardFragment injectEmployeeIdCardFragment(EmployeeIdCardFragment instance) {
        EmployeeIdCardFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        EmployeeIdCardFragment_MembersInjector.injectProgressService(instance, progressService());
        EmployeeIdCardFragment_MembersInjector.injectSetAppBarControl(instance, appBarControl());
        return instance;
      }

      /**
       * On every call, asks the module for the activity and then for a dialog service bound to it.
       * This class caches neither, so each injected field gets the result of its own call.
       */
      private DialogService dialogService() {
        return ActivityModule_ProvideDialogServiceFactory.provideDialogService(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
      }

      /**
       * Calls dialogService() first, so building one error handler runs the whole dialog-service
       * chain again.
       */
      private ErrorHandler errorHandler() {
        return ActivityModule_ProvideErrorHandlerFactory.provideErrorHandler(activityModule, dialogService());
      }

      /**
       * Passes the module's FragmentActivity, not the plain Activity that dialogService() uses, as
       * the progress service's host.
       */
      private ProgressService progressService() {
        return ActivityModule_ProvideProgressServiceFactory.provideProgressService(activityModule, ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityModule));
      }

      /**
       * Mixes scopes. The FragmentActivity and the coroutine scope come from fresh module calls,
       * the latter through the parent's stored appModule. Settings and the network observer are
       * the parent's cached instances.
       */
      private InAppReviewRepository inAppReviewRepository() {
        return ActivityModule_ProvideInAppReviewRepositoryFactory.provideInAppReviewRepository(activityModule, ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityModule), provideAppSettingsProvider.get(), AppModule_ProvideCoroutineScopeFactory.provideCoroutineScope(appModule), provideAppNetworkObserverProvider.get());
      }

      /**
       * Built directly rather than through easterGameViewModelProvider, from the cached Easter
       * repository and a dialog service obtained by its own dialogService() call.
       */
      private EasterGameViewModel easterGameViewModel() {
        return new EasterGameViewModel(bindEasterGameRepositoryProvider.get(), dialogService());
      }

      /**
       * Same construction as easterGameViewModel(), with the cached Xmas repository.
       */
      private XmasGameViewModel xmasGameViewModel() {
        return new XmasGameViewModel(bindXmasGameRepositoryProvider.get(), dialogService());
      }

      /**
       * Calls the module's own instance method with the activity. Unlike the other helpers, no
       * static factory method sits in between.
       */
      private AppBarControl appBarControl() {
        return activityModule.provideAppBarControl(ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
      }

      /**
       * Same pattern as appBarControl(). Only the WebFragment and ProfileFragment injections use
       * it.
       */
      private MenuControl menuControl() {
        return activityModule.provideMenuControl(ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
      }
    }
  }
}
