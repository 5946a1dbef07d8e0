/*
 * Names the moon's phase for a date and hour. The date becomes a Julian day counted from a fixed
 * offset, then sun_position and moon_position give each body's longitude in degrees. Their
 * difference, the moon's age, is sorted into eight 45-degree sectors.
 */
package com.torbeza.gofishingfreeedition;

public class MoonPhase {

	static double PI = Math.PI;

	static double RAD = PI / 180;

	static double SMALL_FLOAT = 0.000000000001;

	private static double julian(int year, int month, double day) {
		int j, a, b;
		// January and February count as months 13 and 14 of the prior year, so February 2000
		// becomes month 14 of 1999.
		if (month < 3) {
			year--;
			month += 12;
		}
		b = 0;
		// The b correction applies only after 15 October 1582; for 1999, a is 19 and b is 2 - 19 +
		// 4 = -13.
		if (year > 1582 || (year == 1582 && month > 10)
				|| (year == 1582 && month == 10 && day > 15.0)) {
			a = year / 100;
			b = 2 - a + a / 4;
		}
		j = (int) (365.25 * year);
		j += (int) (30.6001 * (month + 1));
		return (j + b + day + 1720994.5);
	}

	private static double sun_position(double j) {
		double n, x, e, l, dl, v;
		int i;

		n = 360 / 365.242191 * j;
		i = (int) (n / 360);
		n = n - i * 360.0;
		x = n - 3.762863;
		if (x < 0)
			x += 360;
		x *= RAD;

		e = x;
		// Newton steps repeat until the change falls below SMALL_FLOAT.
		do {
			dl = e - .016718 * Math.sin(e) - x;
			e = e - dl / (1 - .016718 * Math.cos(e));
		} while (Math.abs(dl) >= SMALL_FLOAT);
		v = 360 / PI * Math.atan(1.01686011182 * Math.tan(e / 2));
		l = v + 282.596403;
		i = (int) (l / 360);
		l = l - i * 360.0;

		return l;
	}

	static double moon_position(double j, double ls) {
		double ms, l, mm, n, ev, sms, ae, ec;

		ms = 0.985647332099 * j - 3.762863;
		if (ms < 0) ms += 360.0;
		l = 13.176396 * j + 64.975464;
		int i = (int) (l / 360);
		l = l - i * 360.0;
		if (l < 0) l += 360.0;
		mm = l - 0.1114041 * j - 349.383063;
		i = (int) (mm / 360);
		mm -= i * 360.0;
		n = 151.950429 - 0.0529539 * j;
		i = (int) (n / 360);
		n -= i * 360.0;
		ev = 1.2739 * Math.sin((2 * (l - ls) - mm) * RAD);
		sms = Math.sin(ms * RAD);
		ae = .1858 * sms;
		mm += ev - ae - .37 * sms;
		ec = 6.2886 * Math.sin(mm * RAD);
		l += ev + ec - ae + .214 * Math.sin(2 * mm * RAD);
		l = l + .6583 * Math.sin(2 * (l - ls) * RAD);
		return l;
	}


	public static String moon_phase(int year, int month, int day, double hour) {
		double j, ls, lm, t;
		int ip;

		j = julian(year, month, day + hour / 24) - 2444238.5;
		ls = sun_position(j);
		lm = moon_position(j, ls);
		t = lm - ls;
		if (t < 0) t += 360;			/* age of moon, in degrees */
		// Adding 22.5 centres each sector on its phase, and & 7 wraps 8 to 0: t = 100 gives 2
		// (First Quarter), while t = 350 gives 8, so New.
		ip = ((int) ((t + 22.5) / 45)) & 7;		/* phase index, 0..7 */
		String[] description = new String[8];
		description[0]="New";
		description[1]="Waxing Crescent";
		description[2]="First Quarter";
		description[3]="Waxing Gibbous";
		description[4]="Full";
		description[5]="Waning Gibbous";
		description[6]="Last Quarter";
		description[7]="Waning Crescent";
		
		return description[ip];
	}
	
}
