/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.bridalix.live.core.im.service

interface ILiveIMLocalSelfUserInfoService
