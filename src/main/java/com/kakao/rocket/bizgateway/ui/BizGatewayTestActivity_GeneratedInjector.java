/*
 * Lets the activity's component be cast to this type and asked to fill a BizGatewayTestActivity's
 * fields.
 */
package com.kakao.rocket.bizgateway.ui;

public interface BizGatewayTestActivity_GeneratedInjector {
  void injectBizGatewayTestActivity(BizGatewayTestActivity bizGatewayTestActivity);
}
