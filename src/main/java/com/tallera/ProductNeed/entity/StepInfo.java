package com.tallera.ProductNeed.entity;

/**
 * 步数
 */
public class StepInfo {
}
