/*
 * Builds BarcodeScannerViewModel objects: get asks the stored Provider for a HardwareRepository
 * and hands it to newInstance, which calls the view model's constructor.
 */
package at.mineto.xtranet.presentation.screens.barcodescanner;

import at.mineto.xtranet.business.repositories.HardwareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeScannerViewModel_Factory implements Factory<BarcodeScannerViewModel> {
  private final Provider<HardwareRepository> hardwareRepositoryProvider;

  public BarcodeScannerViewModel_Factory(
      Provider<HardwareRepository> hardwareRepositoryProvider) {
    this.hardwareRepositoryProvider = hardwareRepositoryProvider;
  }

  /**
   * Every call constructs a new view model, because newInstance always uses new. Any sharing of
   * instances must be handled by whoever calls get.
   */
  @Override
  public BarcodeScannerViewModel get() {
    return newInstance(hardwareRepositoryProvider.get());
  }

  public static BarcodeScannerViewModel_Factory create(
      Provider<HardwareRepository> hardwareRepositoryProvider) {
    return new BarcodeScannerViewModel_Factory(hardwareRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without going through a
   * Provider.
   */
  public static BarcodeScannerViewModel newInstance(HardwareRepository hardwareRepository) {
    return new BarcodeScannerViewModel(hardwareRepository);
  }
}
