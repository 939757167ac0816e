/*
 * Empty interface that OldProductFirstView and OldProductProtrudeView implement without gaining
 * any members.
 */
package com.velvovio.ui.tpv

interface IProductView
