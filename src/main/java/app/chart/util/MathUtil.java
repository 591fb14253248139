package app.chart.util;

public class MathUtil {

	/**
	 * A NaN in a makes the comparison false, so b is returned.
	 */
	public static double maxOfTwo(double a, double b) {
		if (!(a >= b)) {
			return b;
		} 
		return a;
	}
	
	// Smallest non-zero value; 0 when all values are zero, -1 for a null or empty array.
	public static double minNonZero(double[] a) {
		if (a != null && a.length != 0) {
			// MAX_VALUE stands for "none found" and becomes 0 afterwards, so {0,0} gives 0.
			double _m = Double.MAX_VALUE;
			for(double _t : a) {
				if(_t != 0) {
					if(!(_m <= _t)) {
						_m = _t;
					}
				}
			}
			if(_m == Double.MAX_VALUE) {
				_m = 0;
			}
			return _m;
		}
		return -1D;
	}
	
	// Minimum over the last k2 values before index k1, starting at the first non-zero one.
	public static double minInRange(double[] a, int k1, int k2) {
		if(a != null) {
			int dataLength = a.length;
			// The end index is clamped to the array length; the window start is k1-k2, never below
			// 0. Example: length 10, k1 12, k2 5 → indexes 5..9.
			if(k1 > dataLength) {
				k1 = dataLength;
			}
			int k3 = 0;
			if(k1 > k2) {
				k3 = k1 - k2;
			} else {
				k3 = 0;
			}
			// Leading zeros in the window are skipped; if all values are zero, the scan starts
			// from the window start and returns 0.
			for(int k5 = k3; k5 < k1; k5++) {
				if(a[k5] != 0) {
					k3 = k5;
					break;
				}
			}
			double _t = 0;
			double _m = Double.MAX_VALUE;
			for(int k5 = k3; k5 < k1; k5++) {
				_t = a[k5];
				if(!(_m < _t)) {
					_m = _t;
				}
			}
			// An empty window returns Double.MAX_VALUE.
			return _m;
		}
		return -1D;
	}
	
	public static double min(double a,double b) {
		return a <= b ? a:b;
	}
	
	// Largest non-zero value; -1 for a null or empty array.
	public static double maxValue(double[] a) {
		if (a != null && a.length != 0) {
			// MIN_VALUE is the smallest positive double, not the most negative one, so an
			// all-negative or all-zero array returns that tiny positive value.
			double _m = Double.MIN_VALUE;
			for(double _t : a) {
				if(_t != 0) {
					if(_m > _t || _m == _t) {
						continue;
					}
					_m = _t;
				}			
			}
			return _m;
		}
		return -1D;
	}
	
	// Maximum over the last k2 values before index k1.
	public static double maxInRange(double[] a, int k1, int k2) {
		double maxValue = -1D;
		if(a != null) {
			int _length = a.length;
			int k3 = k1 > _length ? _length:k1;
			int k4 = k3 - k2;
			int k5 = k4 >= 0 ? k4:0;
			if(a != null && a.length != 0) {
				// Zeros are included here, and an empty window returns Double.MIN_VALUE.
				double _m = Double.MIN_VALUE;
				for(int k6 = k5;k6 < k3;k6++) {
					double _t = a[k6];
					if(_m > _t || _m == _t) {
						continue;
					}
					_m = _t;
				}
				maxValue = _m;
			}
		}
		return maxValue;
	}
	
	/**
	 * Throws on null; with an empty array, min stays MAX_VALUE and max stays -MAX_VALUE.
	 */
	public static double[] minMax(double[] arr) {
		double max = -Double.MAX_VALUE;  
        double min = Double.MAX_VALUE;  
        for(int i=0;i<arr.length;i++){  
            if(arr[i]>max) max = arr[i];  
            if(arr[i]<min) min = arr[i];  
        }
        double[] _minMax = new double[]{min,max};
        return _minMax;
	}
	
}
