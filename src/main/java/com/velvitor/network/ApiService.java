package com.velvitor.network;

import Q7.l_2;
import Q7.o;
import Q7.q_2;

import f7.r_2;
import f7.x_2;

import java.util.Map;

/**
 * Single call that sends a map of named values plus one extra part.
 */
interface ApiService {
    @l_2
    @o(".")
    O7.d_2<String> postQuery(@Q7.r_2 Map<String, x_2> map, @q_2 r_2 part);
}
