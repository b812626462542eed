// Stand-in for the login SDK's com.kakao.sdk.partner.model.ProjectApprovalType (not served by any registry
// here): the "project" approval type.
package com.kakao.sdk.partner.model

import com.kakao.sdk.common.model.ApprovalType

class ProjectApprovalType : ApprovalType("project")
