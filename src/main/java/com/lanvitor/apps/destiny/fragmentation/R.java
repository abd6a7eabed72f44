package com.lanvitor.apps.destiny.fragmentation;

public final class R {
	public static final class id {
		public static final int hierarchy = 0x7f0801ca;
		public static final int isexpand = 0x7f0801ee;
	}
	public static final class drawable {
		public static final int fragmentation_help = 0x7f0700ca;
		public static final int fragmentation_ic_expandable = 0x7f0700cb;
		public static final int fragmentation_ic_right = 0x7f0700cc;
		public static final int fragmentation_ic_stack = 0x7f0700cd;
	}
	public static final class anim {
		public static final int h_fragment_enter = 0x7f01001e;
		public static final int h_fragment_exit = 0x7f01001f;
		public static final int h_fragment_pop_enter = 0x7f010020;
		public static final int h_fragment_pop_exit = 0x7f010021;
		public static final int no_anim = 0x7f010031;
		public static final int pop_exit_no_anim = 0x7f010032;
		public static final int v_fragment_enter = 0x7f010038;
		public static final int v_fragment_exit = 0x7f010039;
		public static final int v_fragment_pop_enter = 0x7f01003a;
		public static final int v_fragment_pop_exit = 0x7f01003b;
	}
}
