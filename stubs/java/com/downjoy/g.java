// Stand-in for the DownJoy SDK's error (com.downjoy.g): carries the error code the SDK reports.
package com.downjoy;

public class g {

	private final int m_code;

	public g(int code)
	{
		m_code = code;
	}

	public int a()
	{
		return m_code;
	}
}
