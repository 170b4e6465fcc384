package app.fraction.calc;

public class FractionError extends d.l.a.o {
    public int code = 2;
    public String detail;

    public FractionError(d.l.a.i t, int declaredErrorType, String errorDetail){
        super(t);
        code = declaredErrorType;
        detail = errorDetail;
    }
}
