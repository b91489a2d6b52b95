package com.fenmetra.common.app;
