package com.kakao.rocket.customersupport.ui;

/**
 * Entry point that injects the fields of a CustomerSupportActivity.
 */
public interface CustomerSupportActivity_GeneratedInjector {
  void injectCustomerSupportActivity(CustomerSupportActivity customerSupportActivity);
}
