/*
 * Supplies view models to the app's activities and fragments. The top-level component holds no
 * state. Each of its six plus methods wraps a screen's module in a new subcomponent. That
 * subcomponent's inject method asks the module's factories for the activity or fragment and any
 * extra input, such as configs or a category, then obtains the view model and stores it into the
 * screen's field through the matching members injector. A screen therefore has to obtain its
 * subcomponent through plus before calling inject, and every inject call asks the provider again
 * instead of reusing an earlier result.
 */
package com.elririx.feedvideo.di.app;

import com.elririx.feedvideo.App;
import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel;
import com.elririx.feedvideo.data.viewmodel.DebugViewModel;
import com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel;
import com.elririx.feedvideo.data.viewmodel.MainViewModel;
import com.elririx.feedvideo.data.viewmodel.WebDetailViewModel;
import com.elririx.feedvideo.data.viewmodel.WebFragmentViewModel;
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityComponent;
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityModule;
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityModule_ProvideAboutUsModelViewModelFactory;
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityModule_ProvideActivityFactory;
import com.elririx.feedvideo.di.debugactivity.DebugActivityComponent;
import com.elririx.feedvideo.di.debugactivity.DebugActivityModule;
import com.elririx.feedvideo.di.debugactivity.DebugActivityModule_ProvideActivityFactory;
import com.elririx.feedvideo.di.debugactivity.DebugActivityModule_ProvideDebugViewModelFactory;
import com.elririx.feedvideo.di.mainactivity.MainActivityComponent;
import com.elririx.feedvideo.di.mainactivity.MainActivityModule;
import com.elririx.feedvideo.di.mainactivity.MainActivityModule_ProvideActivityFactory;
import com.elririx.feedvideo.di.mainactivity.MainActivityModule_ProvideConfigsFactory;
import com.elririx.feedvideo.di.mainactivity.MainActivityModule_ProvideMainViewModelFactory;
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityComponent;
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityModule;
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityModule_ProvideActivityFactory;
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityModule_ProvideByWebDetailModelFactory;
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityModule_ProvideByWebDetailViewModelFactory;
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentComponent;
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentModule;
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentModule_ProvideCategoryFactory;
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentModule_ProvideDopamVideoFragmentViewModelFactory;
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentModule_ProvideFragmentFactory;
import com.elririx.feedvideo.di.webfragment.WebFragmentComponent;
import com.elririx.feedvideo.di.webfragment.WebFragmentModule;
import com.elririx.feedvideo.di.webfragment.WebFragmentModule_ProvideByWebViewViewModelFactory;
import com.elririx.feedvideo.di.webfragment.WebFragmentModule_ProvideCategoryFactory;
import com.elririx.feedvideo.di.webfragment.WebFragmentModule_ProvideFragmentFactory;
import com.elririx.feedvideo.ui.activity.AboutUsActivity;
import com.elririx.feedvideo.ui.activity.AboutUsActivity_MembersInjector;
import com.elririx.feedvideo.ui.activity.DebugActivity;
import com.elririx.feedvideo.ui.activity.DebugActivity_MembersInjector;
import com.elririx.feedvideo.ui.activity.MainActivity;
import com.elririx.feedvideo.ui.activity.MainActivity_MembersInjector;
import com.elririx.feedvideo.ui.activity.WebDetailActivity;
import com.elririx.feedvideo.ui.activity.WebDetailActivity_MembersInjector;
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment;
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment_MembersInjector;
import com.elririx.feedvideo.ui.fragment.WebViewFragment;
import com.elririx.feedvideo.ui.fragment.WebViewFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds no fields; every dependency comes from the module passed to a plus method.
 */
public final class DaggerAppComponent implements AppComponent {
  private DaggerAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives the same result as builder().build(), since the builder carries no modules.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @Override
  public MainActivityComponent plus(MainActivityModule mainActivityModule) {
    // Throws NullPointerException for a null module before any subcomponent exists; every plus
    // method below checks the same way.
    Preconditions.checkNotNull(mainActivityModule);
    // Returns a new subcomponent on each call, so two calls with one module share nothing but that
    // module.
    return new MainActivityComponentImpl(mainActivityModule);
  }

  @Override
  public WebFragmentComponent plus(WebFragmentModule webFragmentModule) {
    Preconditions.checkNotNull(webFragmentModule);
    // The module is only stored here; nothing from it is read until inject runs.
    return new WebFragmentComponentImpl(webFragmentModule);
  }

  @Override
  public DopamVideoFragmentComponent plus(DopamVideoFragmentModule dopamVideoFragmentModule) {
    Preconditions.checkNotNull(dopamVideoFragmentModule);
    // A null module fails here rather than later, inside injection.
    return new DopamVideoFragmentComponentImpl(dopamVideoFragmentModule);
  }

  @Override
  public WebDetailActivityComponent plus(WebDetailActivityModule webDetailActivityModule) {
    Preconditions.checkNotNull(webDetailActivityModule);
    return new WebDetailActivityComponentImpl(webDetailActivityModule);
  }

  @Override
  public AboutUsActivityComponent plus(AboutUsActivityModule aboutUsActivityModule) {
    Preconditions.checkNotNull(aboutUsActivityModule);
    return new AboutUsActivityComponentImpl(aboutUsActivityModule);
  }

  @Override
  public DebugActivityComponent plus(DebugActivityModule debugActivityModule) {
    Preconditions.checkNotNull(debugActivityModule);
    return new DebugActivityComponentImpl(debugActivityModule);
  }

  /**
   * Does nothing; the App receives no fields from this component.
   */
  @Override
  public void inject(App app) {
  }

  public static final class Builder {
    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * Each build returns a distinct component, and since none carries state they behave alike.
     */
    public AppComponent build() {
      return new DaggerAppComponent();
    }

    /**
     * @deprecated The module instance is not used by the component; this method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Keeps the module passed to plus and rebuilds the MainViewModel from it on every inject call.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    private final MainActivityModule mainActivityModule;

    private MainActivityComponentImpl(MainActivityModule mainActivityModule) {
      this.mainActivityModule = mainActivityModule;
    }

    /**
     * Asks the module for the activity and the configs, then hands both to the view model provider
     * together with the module; the component keeps no result between calls.
     */
    private MainViewModel getMainViewModel() {
      return MainActivityModule_ProvideMainViewModelFactory.provideMainViewModel(
          mainActivityModule,
          MainActivityModule_ProvideActivityFactory.provideActivity(mainActivityModule),
          MainActivityModule_ProvideConfigsFactory.provideConfigs(mainActivityModule));
    }

    @Override
    public void inject(MainActivity activity) {
      // Discards the returned instance; the activity passed in is changed in place.
      injectMainActivity(activity);
    }

    /**
     * Writes the view model into the activity's field and returns the same instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModel(instance, getMainViewModel());
      return instance;
    }
  }

  /**
   * Has the same shape as the main-activity subcomponent, but its view model is built from the
   * fragment and a category taken from the module.
   */
  private final class WebFragmentComponentImpl implements WebFragmentComponent {
    private final WebFragmentModule webFragmentModule;

    private WebFragmentComponentImpl(WebFragmentModule webFragmentModule) {
      this.webFragmentModule = webFragmentModule;
    }

    private WebFragmentViewModel getWebFragmentViewModel() {
      // The fragment, then the category, are read from the module and passed to the provider
      // together with the module itself.
      return WebFragmentModule_ProvideByWebViewViewModelFactory.provideByWebViewViewModel(
          webFragmentModule,
          WebFragmentModule_ProvideFragmentFactory.provideFragment(webFragmentModule),
          WebFragmentModule_ProvideCategoryFactory.provideCategory(webFragmentModule));
    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectViewModel(
          instance, getWebFragmentViewModel());
      return instance;
    }
  }

  /**
   * Mirrors the web-fragment subcomponent for DopamVideoFragment: the fragment and category from
   * the module feed the view model provider on each injection.
   */
  private final class DopamVideoFragmentComponentImpl implements DopamVideoFragmentComponent {
    private final DopamVideoFragmentModule dopamVideoFragmentModule;

    private DopamVideoFragmentComponentImpl(DopamVideoFragmentModule dopamVideoFragmentModule) {
      this.dopamVideoFragmentModule = dopamVideoFragmentModule;
    }

    private DopamVideoFragmentViewModel getDopamVideoFragmentViewModel() {
      // The category is read from the module at each injection, not when the subcomponent is
      // created.
      return DopamVideoFragmentModule_ProvideDopamVideoFragmentViewModelFactory.provideDopamVideoFragmentViewModel(
          dopamVideoFragmentModule,
          DopamVideoFragmentModule_ProvideFragmentFactory.provideFragment(dopamVideoFragmentModule),
          DopamVideoFragmentModule_ProvideCategoryFactory.provideCategory(dopamVideoFragmentModule));
    }

    @Override
    public void inject(DopamVideoFragment fragment) {
      injectDopamVideoFragment(fragment);
    }

    private DopamVideoFragment injectDopamVideoFragment(DopamVideoFragment instance) {
      DopamVideoFragment_MembersInjector.injectViewModel(
          instance, getDopamVideoFragmentViewModel());
      return instance;
    }
  }

  /**
   * Differs from the others by feeding a detail model, also supplied by the module, into the view
   * model alongside the activity.
   */
  private final class WebDetailActivityComponentImpl implements WebDetailActivityComponent {
    private final WebDetailActivityModule webDetailActivityModule;

    private WebDetailActivityComponentImpl(WebDetailActivityModule webDetailActivityModule) {
      this.webDetailActivityModule = webDetailActivityModule;
    }

    /**
     * Java evaluates the arguments left to right, so provideActivity runs before
     * provideByWebDetailModel.
     */
    private WebDetailViewModel getWebDetailViewModel() {
      return WebDetailActivityModule_ProvideByWebDetailViewModelFactory.provideByWebDetailViewModel(
          webDetailActivityModule,
          WebDetailActivityModule_ProvideActivityFactory.provideActivity(webDetailActivityModule),
          WebDetailActivityModule_ProvideByWebDetailModelFactory.provideByWebDetailModel(webDetailActivityModule));
    }

    @Override
    public void inject(WebDetailActivity activity) {
      injectWebDetailActivity(activity);
    }

    private WebDetailActivity injectWebDetailActivity(WebDetailActivity instance) {
      WebDetailActivity_MembersInjector.injectViewModel(
          instance, getWebDetailViewModel());
      return instance;
    }
  }

  /**
   * The about-us view model depends only on the activity, so no second module input is read.
   */
  private final class AboutUsActivityComponentImpl implements AboutUsActivityComponent {
    private final AboutUsActivityModule aboutUsActivityModule;

    private AboutUsActivityComponentImpl(AboutUsActivityModule aboutUsActivityModule) {
      this.aboutUsActivityModule = aboutUsActivityModule;
    }

    private AboutUsViewModel getAboutUsViewModel() {
      return AboutUsActivityModule_ProvideAboutUsModelViewModelFactory.provideAboutUsModelViewModel(
          aboutUsActivityModule,
          AboutUsActivityModule_ProvideActivityFactory.provideActivity(aboutUsActivityModule));
    }

    @Override
    public void inject(AboutUsActivity activity) {
      injectAboutUsActivity(activity);
    }

    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
      AboutUsActivity_MembersInjector.injectViewModel(
          instance, getAboutUsViewModel());
      return instance;
    }
  }

  /**
   * Built like the about-us subcomponent: a single activity input feeds the debug view model.
   */
  private final class DebugActivityComponentImpl implements DebugActivityComponent {
    private final DebugActivityModule debugActivityModule;

    private DebugActivityComponentImpl(DebugActivityModule debugActivityModule) {
      this.debugActivityModule = debugActivityModule;
    }

    private DebugViewModel getDebugViewModel() {
      // Called once per inject, so injecting the same activity twice asks the provider twice.
      return DebugActivityModule_ProvideDebugViewModelFactory.provideDebugViewModel(
          debugActivityModule,
          DebugActivityModule_ProvideActivityFactory.provideActivity(debugActivityModule));
    }

    @Override
    public void inject(DebugActivity activity) {
      injectDebugActivity(activity);
    }

    private DebugActivity injectDebugActivity(DebugActivity instance) {
      // Replaces whatever view model the activity held before with the one just obtained from the
      // provider.
      DebugActivity_MembersInjector.injectViewModel(instance, getDebugViewModel());
      return instance;
    }
  }
}
