/*
 * A response DTO whose content is a WaitReputationInfo.
 */
package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

public class WaitReputationDto extends BaseDTO {
    public WaitReputationInfo content;
}
