package cn.jj.pay.sdk.jjpaysdk;

public final class R {
	public static final class string {
		public static final int app_name = 2131624005;
		
	}

}
