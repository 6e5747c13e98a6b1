package com.lanlalin.common.tasks;

import com.wxy.appstartfaster.b.a_2;

/**
 * 用于适配 AppStartFaster 而新建的基类
 */
public abstract class BaseAppStartTask extends a_2 {



}
