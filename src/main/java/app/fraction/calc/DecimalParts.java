/*
 * Splits a decimal string into its integer part and its fraction part, rounding the fraction to as
 * many digits as the string has after its point; "3.25" gives 3, 0.25 and fractionDigits "0.25".
 */
package app.fraction.calc;

public class DecimalParts {
    public int wholePart;
    public double fractionPart;
    public double value;
    public DecimalParts(String num)
    {
        value = 0;
        wholePart = 0;
        fractionPart = 0;
        // Text that fails to parse leaves value at 0, and so every part at 0.
        try {
            value = Double.parseDouble(num);
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
        }
        int count = 0;
        for(int i = 0; i < num.length(); i++)
            if (String.valueOf(num.charAt(i)).equals("."))
                count = num.length() - 1 - i;
        wholePart = (int) value;
        fractionPart = value - wholePart;
        fractionPart = Math.rint (fractionPart * Math.pow(10,count));
        fractionPart = fractionPart / Math.pow(10,count);
        fractionDigits = String.format("%."+count+"f", fractionPart);
    }
    public String fractionDigits;
}
