package model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixtevex.android.tv.App;

import java.util.concurrent.Callable;

import bean.Result;

/**
 * Runs home's tasks in the background and posts their result; a failed task posts an empty one.
 */
public class HomeViewModel extends ViewModel {
    public final MutableLiveData<Result> result = new MutableLiveData<>();

    public void execute(MutableLiveData<Result> data, Callable<Result> task) {
        App.execute(() -> {
            try {
                data.postValue(task.call());
            } catch (Exception e) {
                e.printStackTrace();
                data.postValue(new Result());
            }
        });
    }
}
